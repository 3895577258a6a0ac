/*
 * Drives the login screen through success, validation and server errors, the stored-token shortcut
 * and the password reset dialog, checking the preferences and the server records after each.
 */
package com.cydelia.boardupdispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.cydelia.boardupdispatcherv2.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTestCase {

    /**
     * A fresh login screen per call. finishTasks lets the login task and its reply handling finish
     * before the caller checks results.
     */
    private LoginActivity logInWith(String email, String password) throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.login_usernameField)).setText(email);
        ((EditText) activity.findViewById(R.id.login_passwordField)).setText(password);
        activity.findViewById(R.id.login_loginButton).performClick();
        finishTasks();
        return activity;
    }

    @Test
    public void logInStoresTokenAndProfileAndOpensMain() throws Exception {
        // Only creates the account on the server. No token is stored, so the screen stays on login
        // until the form is sent.
        signUp("dana@fire.example", "secret");

        LoginActivity activity = logInWith("dana@fire.example", "secret");

        assertEquals(MainActivity.class, nextScreen(activity));
        // The token saved locally must be one the server issued.
        String token = prefs().getString("user_token", "");
        assertTrue(server.tokens.containsKey(token));
        // The profile from the reply is saved in the same preferences file as the token.
        assertEquals("dana@fire.example", prefs().getString("email", ""));
        assertEquals("Captain", prefs().getString("rank", ""));
    }

    @Test
    public void logInErrors() throws Exception {
        signUp("dana@fire.example", "secret");

        logInWith("dana@fire.example", "");
        // An empty password gives the incomplete-data alert.
        assertEquals(context.getString(R.string.login_incompleteData), message(latestDialog()));

        logInWith("dana@fire.example", "wrong");
        AlertDialog dialog = latestDialog();
        assertEquals("The email or password is wrong.", message(dialog));
        assertEquals(context.getString(R.string.login_error_title), shadowOf(dialog).getTitle().toString());
        // The neutral button on the login error alert opens the password reset dialog.
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(context.getString(R.string.passwordResetTitle), shadowOf(latestDialog()).getTitle().toString());

        // With the server down, the alert's title is "Connection Error" and no token is saved.
        server.stop();
        logInWith("dana@fire.example", "secret");
        assertEquals("Connection Error", shadowOf(latestDialog()).getTitle().toString());
        assertEquals("", prefs().getString("user_token", ""));
    }

    @Test
    public void storedTokenOpensMain() throws Exception {
        storeToken(signUp("dana@fire.example", "secret"));

        // A stored live token sends the login screen straight on to MainActivity when it opens.
        assertEquals(MainActivity.class, nextScreen(Robolectric.setupActivity(LoginActivity.class)));
    }

    private void requestReset(LoginActivity activity, String email) throws Exception {
        activity.findViewById(R.id.login_forgotPasswordButton).performClick();
        // The reset dialog's view is the email field, and OK posts what was typed.
        AlertDialog dialog = latestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(email);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        finishTasks();
    }

    @Test
    public void forgotPasswordPostsTheEmail() throws Exception {
        signUp("dana@fire.example", "secret");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);

        requestReset(activity, "dana@fire.example");
        assertEquals(context.getString(R.string.passwordResetSuccessMessage), message(latestDialog()));
        // The server records each accepted reset request.
        assertEquals(Arrays.asList("dana@fire.example"), server.resetRequests);

        requestReset(activity, "nobody@fire.example");
        assertEquals("No account uses this email.", message(latestDialog()));
        assertEquals(context.getString(R.string.passwordResetErrorTitle), shadowOf(latestDialog()).getTitle().toString());
        // An unknown email is refused and not recorded.
        assertEquals(1, server.resetRequests.size());
    }
}
