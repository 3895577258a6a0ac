/*
 * Opens the profile screen for a freshly signed-up account, edits fields and saves. It then checks
 * the alert, the server's account and the local copy.
 */
package com.cydelia.boardupdispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import com.cydelia.boardupdispatcherv2.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyInfoTest extends AppTestCase {

    private MyInfo openMyInfo() throws Exception {
        String token = signUp("dana@fire.example", "secret");
        storeToken(token);
        // The user is fetched before the screen opens because the form is expected to show the
        // stored profile as soon as it appears.
        new webAppConnector(context).getUser(token);
        finishTasks();
        return Robolectric.setupActivity(MyInfo.class);
    }

    /**
     * Returns the latest dialog's message, which may be one left from an earlier save if this save
     * shows none.
     */
    private String update(MyInfo activity) throws Exception {
        activity.findViewById(R.id.signup_updateInfoButton).performClick();
        finishTasks();
        return message(latestDialog());
    }

    private void type(MyInfo activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    @Test
    public void updateSavesTheProfileAndPassword() throws Exception {
        MyInfo activity = openMyInfo();
        assertEquals("Dana", ((EditText) activity.findViewById(R.id.signup_firstNameField)).getText().toString());
        // The organization and rank given at signup fill the department and title fields.
        assertEquals("Fire", ((EditText) activity.findViewById(R.id.signup_departmentField)).getText().toString());
        assertEquals("Captain", ((EditText) activity.findViewById(R.id.signup_titleField)).getText().toString());

        type(activity, R.id.signup_cityField, "Dayton");
        type(activity, R.id.signup_emailAddressField, "dana@police.example");
        type(activity, R.id.signup_passwordField, "newsecret");
        type(activity, R.id.signup_confirmPasswordField, "newsecret");
        assertEquals(context.getString(R.string.myInfoUpdatedSuccessMessage), update(activity));

        // The first stored account now has the new city and email, and the local profile has the
        // new city.
        Map<String, String> account = server.accounts.get(0);
        assertEquals("Dayton", account.get("city"));
        assertEquals("dana@police.example", account.get("email"));
        assertEquals("Dayton", prefs().getString("city", ""));
        // OK on the success alert finishes the screen.
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // Logging in with the new email and password shows the password changed too.
        assertEquals("success", post("login", "email", "dana@police.example", "password", "newsecret").getString("result"));
    }

    @Test
    public void clearedPasswordFieldsKeepThePassword() throws Exception {
        MyInfo activity = openMyInfo();
        type(activity, R.id.signup_passwordField, "newsecret");
        type(activity, R.id.signup_confirmPasswordField, "newsecret");
        update(activity);
        // Cancel closes the alert without finishing the screen, so the form can be saved again.
        latestDialog().cancel();

        type(activity, R.id.signup_passwordField, "");
        type(activity, R.id.signup_confirmPasswordField, "");
        assertEquals(context.getString(R.string.myInfoUpdatedSuccessMessage), update(activity));
        // Two empty password fields leave the stored password as it was.
        assertEquals("newsecret", server.accounts.get(0).get("password"));
    }

    @Test
    public void updateErrors() throws Exception {
        MyInfo activity = openMyInfo();

        type(activity, R.id.signup_cityField, "");
        // An empty city gives the incomplete-data alert.
        assertEquals(context.getString(R.string.myInfoIncompleteDataMessage), update(activity));

        type(activity, R.id.signup_cityField, "Dayton");
        type(activity, R.id.signup_passwordField, "newsecret");
        // A password without a matching confirmation is refused, and the server still holds the
        // signup city.
        assertEquals(context.getString(R.string.myInfoPasswordMismatchErrorMessage), update(activity));
        assertEquals("Springfield", server.accounts.get(0).get("city"));

        // No reply: the save ends without a crash
        type(activity, R.id.signup_confirmPasswordField, "newsecret");
        server.stop();
        update(activity);
    }
}
