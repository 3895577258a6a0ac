/*
 * Collects the address and on-site contact for a request and, once all six text fields are
 * non-empty, posts them on a background task with the chosen services, the stored token and the
 * checked notification label. onCreate sets the services list and the view references that
 * DispatchTask reads later. A progress dialog covers the wait. A success reply shows an alert
 * whose OK closes the screen, and any other result leaves the form filled in for another try.
 */
package com.cydelia.boardupdispatcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydelia.boardupdispatcherv2.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the services picked on MainActivity, collects the address where help is needed and the
 * contact there, and posts them with the stored token as "dispatch".
 */
public class ConfirmationActivity extends Activity {

    /**
     * Joined with ", " both for the on-screen summary and for the posted "services" value, so both
     * keep the list's order.
     */
    private ArrayList<String> services;	// The services handed on by MainActivity

    //Declare our EditText fields
    private EditText streetField;
    private EditText cityField;
    private EditText stateField;
    private EditText zipField;
    private EditText nameField;
    private EditText phoneField;
    private RadioGroup notificationGroup;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation);

        // The extra must be an ArrayList of strings stored under MainActivity.SERVICES, and the
        // cast is not checked. For example, ["Boardup", "Victim Services"] is shown as "Boardup,
        // Victim Services".
        services = (ArrayList<String>) getIntent().getSerializableExtra(MainActivity.SERVICES);
        ((TextView) findViewById(R.id.services_confirmation)).setText(TextUtils.join(", ", services));

        streetField = (EditText) findViewById(R.id.address_street);
        cityField = (EditText) findViewById(R.id.address_city);
        stateField = (EditText) findViewById(R.id.address_state);
        zipField = (EditText) findViewById(R.id.address_ZIP);
        nameField = (EditText) findViewById(R.id.full_name);
        phoneField = (EditText) findViewById(R.id.phone_number);
        notificationGroup = (RadioGroup) findViewById(R.id.radio_group1);
    }

    //Send the dispatch request when every field is filled in
    public void onDispatchClicked(View view) {
        // Only lengths are tested, so a field holding only spaces counts as filled and its text is
        // sent as typed.
        if (informationComplete()) {
            new DispatchTask().execute();
        } else {
            // finishOnOk is false, so OK only closes the dialog and the entered values stay.
            showAlert(getString(R.string.dispatchIncompleteDataMessage), R.string.dispatchErrorTitle, false);
        }
    }

    private boolean informationComplete() {
        // All six fields must hold at least one character. For example, an empty ZIP makes this
        // false, and the incomplete-data alert is shown instead of a request.
        return (streetField.getText().length() != 0 && cityField.getText().length() != 0 &&
                stateField.getText().length() != 0 && zipField.getText().length() != 0 &&
                nameField.getText().length() != 0 && phoneField.getText().length() != 0);
    }

    // Shows a dialog with one OK button, which leaves this screen when finishOnOk is set
    private void showAlert(String message, int title, final boolean finishOnOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (finishOnOk) {
                    finish();	// Back to MainActivity
                }
            }
        });
        builder.setMessage(message).setTitle(title);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //Separate thread so that the blocking operation of fetching JSON is not done in the UI thread
    private class DispatchTask extends AsyncTask<String, Void, JSONObject> {

        private ProgressHUD progress;

        @Override
        protected void onPreExecute() {
            // It is not cancelable and has no cancel listener, so it stays up until onPostExecute
            // dismisses it.
            progress = ProgressHUD.show(ConfirmationActivity.this, "Dispatching...", true, false, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // The token is kept under the key "user_token" in the preferences file of the same
            // name. With none stored, the id is sent as an empty string.
            SharedPreferences userDetails = getSharedPreferences("user_token", MODE_PRIVATE);
            RadioButton notification = (RadioButton) findViewById(notificationGroup.getCheckedRadioButtonId());

            List<NameValuePair> requestData = new ArrayList<NameValuePair>();		//Prepare POST data
            requestData.add(new BasicNameValuePair("id", userDetails.getString("user_token", "")));
            requestData.add(new BasicNameValuePair("services", TextUtils.join(", ", services)));
            requestData.add(new BasicNameValuePair("street", streetField.getText().toString()));
            requestData.add(new BasicNameValuePair("city", cityField.getText().toString()));
            requestData.add(new BasicNameValuePair("state", stateField.getText().toString()));
            requestData.add(new BasicNameValuePair("zip", zipField.getText().toString()));
            requestData.add(new BasicNameValuePair("name", nameField.getText().toString()));
            requestData.add(new BasicNameValuePair("phone", phoneField.getText().toString()));
            requestData.add(new BasicNameValuePair("notification", notification.getText().toString()));

            return new webAppConnector(ConfirmationActivity.this).sendRequest("dispatch", requestData);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // Dismissed before any other check, so the dialog closes on every outcome, including a
            // null reply.
            progress.dismiss();
            // No response (e.g. network failure)
            if (json == null) {
                return;
            }
            try {
                // A "result" of "success" shows the alert whose OK finishes the screen. Any other
                // value shows the reply's "error_message" and keeps the form. If a key is missing,
                // the JSONException is caught and no alert appears.
                if (json.getString("result").equals("success")) {
                    showAlert(getString(R.string.dispatchSuccessMessage), R.string.dispatchSuccessTitle, true);
                } else {
                    showAlert(json.getString("error_message"), R.string.dispatchErrorTitle, false);
                }
            } catch (JSONException e) {
                //we got a response we weren't expecting.
            }
        }
    }
}
