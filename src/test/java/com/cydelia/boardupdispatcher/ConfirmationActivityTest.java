/*
 * Opens the confirmation screen with a chosen service list, fills the six fields, taps dispatch
 * and waits for the task. It then checks the alert text and what the server recorded.
 */
package com.cydelia.boardupdispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydelia.boardupdispatcherv2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ConfirmationActivityTest extends AppTestCase {

    /**
     * Same order as the values passed to dispatch(): street, city, state, ZIP, name, phone.
     */
    private static final int[] FIELDS = {R.id.address_street, R.id.address_city, R.id.address_state,
            R.id.address_ZIP, R.id.full_name, R.id.phone_number};

    private ConfirmationActivity openWith(String... services) {
        Intent intent = new Intent(context, ConfirmationActivity.class)
                .putExtra(MainActivity.SERVICES, new ArrayList<String>(Arrays.asList(services)));
        return Robolectric.buildActivity(ConfirmationActivity.class, intent).setup().get();
    }

    private String dispatch(ConfirmationActivity activity, String... values) throws Exception {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
        }
        activity.findViewById(R.id.button_dispatch).performClick();
        // Lets the background post and onPostExecute run before the latest dialog is read.
        finishTasks();
        return message(latestDialog());
    }

    @Test
    public void dispatchRecordsTheRequest() throws Exception {
        // A live token is needed. With an unknown one the server refuses, as dispatchErrors shows.
        storeToken(signUp("dana@fire.example", "secret"));
        ConfirmationActivity activity = openWith("Boardup", "Victim Services");
        assertEquals("Boardup, Victim Services",
                ((TextView) activity.findViewById(R.id.services_confirmation)).getText().toString());
        RadioGroup notification = activity.findViewById(R.id.radio_group1);
        // Picks the second option, whose label "Text" is expected as the notification value.
        notification.getChildAt(1).performClick();

        assertEquals(context.getString(R.string.dispatchSuccessMessage),
                dispatch(activity, "12 Elm St", "Springfield", "Ohio", "45501", "Pat Doe", "555-0111"));

        // The server records the account behind the posted token under "account", not the token
        // itself.
        Map<String, String> expected = new LinkedHashMap<String, String>();
        String[] pairs = {"services", "Boardup, Victim Services", "street", "12 Elm St", "city", "Springfield",
                "state", "Ohio", "zip", "45501", "name", "Pat Doe", "phone", "555-0111", "notification", "Text",
                "account", "dana@fire.example"};
        for (int i = 0; i < pairs.length; i += 2) {
            expected.put(pairs[i], pairs[i + 1]);
        }
        assertEquals(Arrays.asList(expected), server.dispatches);
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // OK on the success alert finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dispatchErrors() throws Exception {
        ConfirmationActivity activity = openWith("Biohazard");

        // An empty ZIP stops the request before it is sent.
        assertEquals(context.getString(R.string.dispatchIncompleteDataMessage),
                dispatch(activity, "12 Elm St", "Springfield", "Ohio", "", "Pat Doe", "555-0111"));

        // An unknown token is refused, and the server's error_message is shown as is.
        storeToken("expired");
        assertEquals("Your session has expired, please log in again.",
                dispatch(activity, "12 Elm St", "Springfield", "Ohio", "45501", "Pat Doe", "555-0111"));
        // Neither attempt reached the dispatch record.
        assertTrue(server.dispatches.isEmpty());
    }
}
