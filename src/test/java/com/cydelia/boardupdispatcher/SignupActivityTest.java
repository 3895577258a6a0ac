/*
 * Drives the signup form through success and each validation failure, plus the routes into it from
 * the login screen and back out to it.
 */
package com.cydelia.boardupdispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.cydelia.boardupdispatcherv2.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

public class SignupActivityTest extends AppTestCase {

    /**
     * Values line up with fields by index. state and department are positions in the two spinners,
     * and position 0 in either counts as incomplete, as signUpErrors shows.
     */
    private SignupActivity fillForm(String email, String password, String confirmation, int state, int department) {
        SignupActivity activity = Robolectric.setupActivity(SignupActivity.class);
        String[] values = {"Dana", "Reyes", email, "555-0100", password, confirmation, "Captain", "Springfield"};
        int[] fields = {R.id.signup_firstNameField, R.id.signup_lastNameField, R.id.signup_emailAddressField,
                R.id.signup_cellPhoneNumberField, R.id.signup_passwordField, R.id.signup_confirmPasswordField,
                R.id.signup_titleField, R.id.signup_cityField};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        ((Spinner) activity.findViewById(R.id.state_spinner)).setSelection(state);
        ((Spinner) activity.findViewById(R.id.department_spinner)).setSelection(department);
        // Idling the main looper runs what the text changes and spinner selections queued, before
        // the form is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String submit(SignupActivity activity) throws Exception {
        activity.findViewById(R.id.signup_signupButton).performClick();
        finishTasks();
        return message(latestDialog());
    }

    @Test
    public void agreeingOnLoginOpensSignup() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The signup button on login shows a dialog, and agreeing to it opens SignupActivity.
        login.findViewById(R.id.login_signupButton).performClick();
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);

        assertEquals(SignupActivity.class, nextScreen(login));
    }

    @Test
    public void signUpCreatesTheAccountAndOpensMain() throws Exception {
        // The same spinner positions are reused in signUpErrors, where changing only one of them
        // to 0 makes the form incomplete.
        SignupActivity activity = fillForm("dana@fire.example", "secret", "secret", 35, 1);

        assertEquals(context.getString(R.string.signup_successMessage), submit(activity));
        // The account holds the chosen spinner entries as text and the password as sent.
        Map<String, String> account = server.accounts.get(0);
        assertEquals("Ohio", account.get("state"));
        assertEquals("Fire", account.get("organization"));
        assertEquals("Captain", account.get("rank"));
        assertEquals("secret", account.get("password"));
        // A token is stored and the server knows it, so the new user is logged in.
        assertTrue(server.tokens.containsKey(prefs().getString("user_token", "")));
        // The profile is saved locally too.
        assertEquals("Springfield", prefs().getString("city", ""));
        click(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // OK on the success alert opens MainActivity.
        assertEquals(MainActivity.class, nextScreen(activity));
    }

    @Test
    public void signUpErrors() throws Exception {
        String incomplete = context.getString(R.string.signup_incompleteData);
        // An empty email, a mismatched confirmation and an unpicked state or department all give
        // the same incomplete-data alert, and none of them creates an account.
        assertEquals(incomplete, submit(fillForm("", "secret", "secret", 35, 1)));
        assertEquals(incomplete, submit(fillForm("dana@fire.example", "secret", "secrets", 35, 1)));
        assertEquals(incomplete, submit(fillForm("dana@fire.example", "secret", "secret", 0, 1)));
        assertEquals(incomplete, submit(fillForm("dana@fire.example", "secret", "secret", 35, 0)));
        assertTrue(server.accounts.isEmpty());

        // An account already using the email makes the server refuse. Its message is shown and the
        // count stays at one.
        signUp("dana@fire.example", "other");
        assertEquals("An account with this email already exists.",
                submit(fillForm("dana@fire.example", "secret", "secret", 35, 1)));
        assertEquals(1, server.accounts.size());
    }

    @Test
    public void upReturnsToLogin() throws Exception {
        SignupActivity activity = Robolectric.setupActivity(SignupActivity.class);

        // The Up item, android.R.id.home, starts LoginActivity and finishes this screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));

        assertEquals(LoginActivity.class, nextScreen(activity));
        assertTrue(activity.isFinishing());
    }
}
