/*
 * Covers the service picker, its state across recreation, the token check MainActivity makes when
 * it opens, logout and the Back key.
 */
package com.cydelia.boardupdispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.cydelia.boardupdispatcherv2.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestCase {

    private MainActivity openMain() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // MainActivity makes a server call when it opens, as liveTokenStaysAndDeadTokenGoesToLogin
        // shows, so its reply is handled before the test goes on.
        finishTasks();
        return activity;
    }

    @Test
    public void checkedServicesEnableContinueAndGoToConfirmation() throws Exception {
        MainActivity activity = openMain();
        // Continue is enabled only while at least one service is checked: on with one box, and off
        // again when that box is cleared.
        assertFalse(activity.findViewById(R.id.button_continue).isEnabled());

        activity.findViewById(R.id.checkbox_boardup).performClick();
        assertTrue(activity.findViewById(R.id.button_continue).isEnabled());
        activity.findViewById(R.id.checkbox_boardup).performClick();
        assertFalse(activity.findViewById(R.id.button_continue).isEnabled());
        activity.findViewById(R.id.checkbox_victimServices).performClick();
        activity.findViewById(R.id.checkbox_biohazard).performClick();
        activity.findViewById(R.id.button_continue).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmationActivity.class.getName(), next.getComponent().getClassName());
        // Only the checked services are passed on, as an ArrayList extra.
        assertEquals(Arrays.asList("Victim Services", "Biohazard"), next.getSerializableExtra(MainActivity.SERVICES));
    }

    @Test
    public void checkedServicesSurviveRotation() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.checkbox_boardup).performClick();
        // recreate() destroys and rebuilds the activity as a rotation does. The checked box and
        // the enabled Continue button survive it.
        MainActivity activity = controller.recreate().get();
        assertTrue(activity.findViewById(R.id.button_continue).isEnabled());

        activity.findViewById(R.id.checkbox_biohazard).performClick();
        activity.findViewById(R.id.button_continue).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList("Boardup", "Biohazard"), next.getSerializableExtra(MainActivity.SERVICES));
    }

    @Test
    public void liveTokenStaysAndDeadTokenGoesToLogin() throws Exception {
        String token = signUp("dana@fire.example", "secret");
        storeToken(token);
        MainActivity activity = openMain();
        // A live token gives no dialog and stays stored.
        assertNull(latestDialog());
        assertEquals(token, prefs().getString("user_token", ""));

        // Clearing the server's tokens makes the stored one invalid. Opening again wipes every
        // preference and shows the server's message, and OK leads to LoginActivity.
        server.tokens.clear();
        activity = openMain();
        assertTrue(prefs().getAll().isEmpty());
        AlertDialog dialog = latestDialog();
        assertEquals("Invalid Credentials, please sign in again.", message(dialog));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class, nextScreen(activity));
    }

    @Test
    public void logOutReleasesTheToken() throws Exception {
        String token = signUp("dana@fire.example", "secret");
        storeToken(token);
        MainActivity activity = openMain();

        // The logout item is handled. Its task then clears the preferences, and the server no
        // longer knows the token.
        assertTrue(pickMenuItem(activity, R.id.action_logout));
        finishTasks();

        assertTrue(prefs().getAll().isEmpty());
        assertFalse(server.tokens.containsKey(token));
        assertEquals(LoginActivity.class, nextScreen(activity));
    }

    @Test
    public void backGoesToTheHomeScreen() throws Exception {
        MainActivity activity = openMain();

        // Back starts the home screen instead of finishing, so MainActivity stays alive.
        activity.onBackPressed();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
    }
}
