/*
 * Base class for the activity tests. Each test gets a new server, and the helpers drive the app as
 * a user would and read back what it did. finishTasks runs the background work a click starts.
 * post and signUp reach the server through the app's own connector. prefs and storeToken share the
 * "user_token" preferences file the activities use. The remaining helpers read the dialogs and
 * screens that result.
 */
package com.cydelia.boardupdispatcher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.Menu;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.DispatchServer;

/**
 * Starts the web API's stand-in on a free loopback port for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected DispatchServer server;
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = new DispatchServer(0);
        System.setProperty("dispatch.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // Lets the AsyncTasks queued so far, and those their results queue, finish and deliver
    protected static void finishTasks() throws InterruptedException {
        // Each round waits for every task already queued, then runs the main looper so their
        // onPostExecute callbacks run and queue any follow-up tasks. Three rounds cover a chain of
        // three tasks.
        for (int round = 0; round < 3; round++) {
            CountDownLatch done = new CountDownLatch(1);
            // AsyncTask.execute uses this serial executor, so the marker runs only after the tasks
            // queued before it.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Posts to the stand-in through the app's own connector
    protected JSONObject post(String endpoint, String... fieldsAndValues) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();
        // Arguments alternate name and value, and an odd count throws on the last name.
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            args.add(new BasicNameValuePair(fieldsAndValues[i], fieldsAndValues[i + 1]));
        }
        return new webAppConnector(context).sendRequest(endpoint, args);
    }

    // Creates an account on the stand-in and returns its token
    protected String signUp(String email, String password) throws Exception {
        // Throws JSONException if the reply has no "token". The fixed profile values here are the
        // ones later tests check on the profile and account.
        return post("signup", "email", email, "password", password, "password_confirm", password,
                "first_name", "Dana", "last_name", "Reyes", "phone", "555-0100", "city", "Springfield",
                "state", "Ohio", "rank", "Captain", "organization", "Fire").getString("token");
    }

    protected SharedPreferences prefs() {
        return context.getSharedPreferences("user_token", Context.MODE_PRIVATE);
    }

    protected void storeToken(String token) {
        prefs().edit().putString("user_token", token).commit();
    }

    protected static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    protected static void click(AlertDialog dialog, int button) {
        // Idling the main looper runs what the button's listener posted, such as finishing or
        // opening the next dialog.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Inflates the screen's options menu and picks the item, as a tap on it does
    protected static boolean pickMenuItem(Activity activity, int id) {
        // A PopupMenu supplies an empty Menu for the activity to inflate its items into. The
        // result is whatever onOptionsItemSelected returns.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        return activity.onOptionsItemSelected(menu.findItem(id));
    }

    protected static Class<?> nextScreen(Activity activity) throws ClassNotFoundException {
        // getNextStartedActivity takes the intent off the queue, so repeated calls see the screens
        // in the order they were started.
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
