/*
 * Collects a new account's details from a form, checks them locally, and posts them to the
 * "signup" endpoint through webAppConnector on a background task. Two spinners feed the state and
 * department strings through separate selection listeners. shouldAllowSignup requires every text
 * field, matching passwords and a real spinner choice before the task may start. On a "success"
 * reply carrying a token, the token replaces everything in the "user_token" preferences, a
 * get_user request is fired to fill those preferences with the user's fields, and a dialog leads
 * on to MainActivity. Otherwise the server's error_message is shown and the form stays open.
 */
package com.cydelia.boardupdispatcher;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.cydelia.boardupdispatcherv2.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SignupActivity extends Activity implements AdapterView.OnItemSelectedListener {

    /**
     * Connector used after signup to request the user record; the signup request itself goes
     * through a fresh connector built inside SignupTask.
     */
    public webAppConnector webAppConnector = new webAppConnector(this);
    private EditText firstNameField;
    private EditText lastNameField;
    private EditText emailAddressField;
    private EditText cellPhoneNumberField;
    private EditText passwordField;
    private EditText confirmPasswordField;
    private EditText titleField;
    private EditText cityField;
    /**
     * Text of the chosen state spinner item, kept as a String because a spinner has no text of its
     * own; it is null until the first selection callback and empty after onNothingSelected.
     */
    private String stateField;
    private Spinner stateSpinner;
    private Spinner departmentSpinner;
    /**
     * Text of the chosen department item, set only by the anonymous listener in onCreate; it stays
     * null until that listener fires.
     */
    private String departmentField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Show the Up button in the action bar.
        setupActionBar();

        // These lookups must follow setContentView, since findViewById searches the layout that
        // call has just inflated.
        this.firstNameField = (EditText) findViewById(R.id.signup_firstNameField);
        this.lastNameField = (EditText) findViewById(R.id.signup_lastNameField);
        this.emailAddressField = (EditText) findViewById(R.id.signup_emailAddressField);
        this.cellPhoneNumberField = (EditText) findViewById(R.id.signup_cellPhoneNumberField);
        this.passwordField = (EditText) findViewById(R.id.signup_passwordField);
        this.confirmPasswordField = (EditText) findViewById(R.id.signup_confirmPasswordField);
        this.titleField = (EditText) findViewById(R.id.signup_titleField);
        this.cityField = (EditText) findViewById(R.id.signup_cityField);

        this.stateSpinner = (Spinner) findViewById(R.id.state_spinner);
        // The activity itself handles state selections through its own onItemSelected and
        // onNothingSelected overrides.
        this.stateSpinner.setOnItemSelectedListener(this);

        this.departmentSpinner = (Spinner) findViewById(R.id.department_spinner);
        // Departments get a separate listener so their selections never overwrite stateField; it
        // has no reset on nothing selected, so the last value is kept.
        this.departmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                departmentField = parent.getItemAtPosition(pos).toString();
                Log.w("DISPATCHER", departmentField); }
            public void onNothingSelected(AdapterView<?> parent) { } });


    }

    /**
     * Set up the {@link android.app.ActionBar}, if the API is available.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupActionBar() {
        // getActionBar exists only from Honeycomb on, so older devices simply get no Up button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown for this screen.
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Stores the item's text as shown, so choosing the placeholder entry "Select a state"
        // stores that text, which shouldAllowSignup then rejects.
        this.stateField = parent.getItemAtPosition(pos).toString();
        Log.w("DISPATCHER", stateField );
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // An empty string fails the length check in shouldAllowSignup, so losing the state
        // selection blocks signup.
        this.stateField = "";
        Log.w("DISPATCHER", stateField );

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // This ID represents the Home or Up button. In the case of this
                // activity, the Up button is shown. For
                // more details, see the Navigation pattern on Android Design:
                //
                // http://developer.android.com/design/patterns/navigation.html#up-vs-back

                NavUtils.navigateUpFromSameTask(this);

                // Returning true marks the Up press as handled so the superclass does not process
                // it as well.
                return true;
        }
        // Every other menu item falls through to the default Activity handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts a new SignupTask on each click that passes validation; on failure it shows an error
     * dialog whose OK button only dismisses it, leaving the form as filled in.
     */
    public void onSignupButtonClicked(View view) {
        if (this.shouldAllowSignup()) {
            new SignupTask().execute();
        } else {
          AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            // User clicked OK button

                        }
                    });

                builder.setMessage(R.string.signup_incompleteData).setTitle(
                        R.string.signup_errorTitle);

                AlertDialog dialog = builder.create();

                dialog.show();

        }
    }

    private boolean shouldAllowSignup() {
        // Each null check comes before that field is read, and && stops at the first false term.
        // Passwords are compared by String contents, so "abc" and "abc" pass while "abc" and "abd"
        // fail. The spinner strings must also differ from the placeholder texts, which count as no
        // selection.
        return (this.firstNameField != null && this.firstNameField.getText().length() != 0
                && this.lastNameField != null && this.lastNameField.getText().length() != 0
                && this.emailAddressField != null && this.emailAddressField.getText().length() != 0
                && this.cellPhoneNumberField != null && this.cellPhoneNumberField.getText().length() != 0
                && this.passwordField != null && this.passwordField.getText().length() != 0
                && this.confirmPasswordField != null && this.confirmPasswordField.getText().length() !=0
                && this.passwordField.getText().toString().equals(this.confirmPasswordField.getText().toString())
                && this.titleField != null && this.titleField.getText().length() !=0
                && this.cityField != null && this.cityField.getText().length() !=0
                && this.stateField != null && this.stateField.length() !=0 && !this.stateField.equals("Select a state")
                && this.departmentField != null && this.departmentField.length() !=0 && !this.departmentField.equals("Select your department"));

    }

    /**
     * onPreExecute shows a progress HUD on the UI thread, doInBackground posts the form off it,
     * and onPostExecute, back on the UI thread, dismisses the HUD and acts on the reply.
     */
    private class SignupTask extends AsyncTask<String, Void, JSONObject> {

        private ProgressHUD progress;


        @Override
        protected void onPreExecute() {

            // Kept in a field so onPostExecute can dismiss it whatever the outcome.
            this.progress = ProgressHUD.show(SignupActivity.this, "Submitting...", true, false, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // Field names expected by the signup endpoint: the title field is sent as "rank" and
            // the department as "organization". params is not read, since execute() is called with
            // no arguments.
            List<NameValuePair> args = new ArrayList<NameValuePair>();
            args.add(new BasicNameValuePair("email", SignupActivity.this.emailAddressField.getText().toString()));
            args.add(new BasicNameValuePair("password", SignupActivity.this.passwordField.getText().toString()));
            args.add(new BasicNameValuePair("password_confirm", SignupActivity.this.confirmPasswordField.getText().toString()));
            args.add(new BasicNameValuePair("first_name", SignupActivity.this.firstNameField.getText().toString()));
            args.add(new BasicNameValuePair("last_name", SignupActivity.this.lastNameField.getText().toString()));
            args.add(new BasicNameValuePair("phone", SignupActivity.this.cellPhoneNumberField.getText().toString()));
            args.add(new BasicNameValuePair("city", SignupActivity.this.cityField.getText().toString()));
            args.add(new BasicNameValuePair("state", SignupActivity.this.stateField));
            args.add(new BasicNameValuePair("rank", SignupActivity.this.titleField.getText().toString()));
            args.add(new BasicNameValuePair("organization", SignupActivity.this.departmentField));

            // sendRequest yields null on any send or parse failure, which onPostExecute treats as
            // no response.
            JSONObject json = new webAppConnector(SignupActivity.this).sendRequest("signup", args);
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // Dismissed before any check so the HUD comes down even when the result is null.
            this.progress.dismiss();
            // No response (e.g. network failure)
            if (result == null) {
                // A null result ends quietly with no dialog, leaving the form as it was.
                return;
            }

            try {
                // A reply without a "result" key throws here and jumps to the outer catch, so no
                // dialog appears.
                String jsonResult = result.getString("result");

                //if jsonResult = success, then go to dispatch page.
                String token = "";
                try {
                    // The token is optional in the reply; when absent it stays empty and the reply
                    // is handled as a failure below.
                    token = result.getString("token");

                } catch (JSONException jsone) {
                    //Nothing to do here.
                }

                // Both a "success" result and a non-empty token are needed; a success without a
                // token falls into the error branch, which then needs an error_message key.
                if (jsonResult.equals("success") && !token.isEmpty()) {
                    //Set the token to preferences
                    SharedPreferences userDetails = getSharedPreferences("user_token", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = userDetails.edit();
                    // Clearing first drops whatever was saved for an earlier user; commit writes
                    // synchronously, so the token is stored before getUser starts.
                    edit.clear();
                    edit.putString("user_token", token);
                    edit.commit();
                    // Runs in the background; its reply is merged into the same preferences
                    // whenever it arrives, which may be after this dialog is shown.
                    SignupActivity.this.webAppConnector.getUser(token);
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignupActivity.this);
                    builder.setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Navigation waits until the user confirms the dialog, and
                                    // this activity is not finished here, so it stays on the back
                                    // stack.
                                    Intent intent = new Intent(SignupActivity.this, MainActivity.class);
                                    SignupActivity.this.startActivity(intent);

                                }
                            });

                    builder.setMessage(R.string.signup_successMessage)
                            .setTitle(R.string.signup_successTitle);

                    AlertDialog dialog = builder.create();

                    dialog.show();
                } else
                //if jsonResult = error, keep them on the page and throw any appropriate alerts.
                {
                    // Shows the server's own message text; if error_message is missing, the outer
                    // catch swallows the exception and nothing is shown.
                    String error_message = result.getString("error_message");
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignupActivity.this);
                    builder.setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // User clicked OK button

                                }
                            });
                    builder.setMessage(error_message)
                            .setTitle(R.string.signup_errorTitle);

                    AlertDialog dialog = builder.create();

                    dialog.show();

                }
            } catch (JSONException e) {
                //we got a response we weren't expecting.
            }
        }
    }
}
