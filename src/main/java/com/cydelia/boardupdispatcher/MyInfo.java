package com.cydelia.boardupdispatcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.cydelia.boardupdispatcherv2.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile editor. It prefills from the "user_token" preferences file and posts edits, with the
 * stored token, as "save_user".
 */
public class MyInfo extends Activity {

	//Declare our EditText fields
	private EditText firstNameField;
	private EditText lastNameField;
	private EditText emailAddressField;
	private EditText cellPhoneNumberField;
	private EditText passwordField;
	private EditText confirmPasswordField;
	private EditText departmentField;
	private EditText stateField;
	private EditText cityField;
	private EditText titleField;
	/**
	 * Set on each update: true only when both password fields match and are not empty, so that
	 * SaveUserTask sends "password".
	 */
	private Boolean changePassword = false;
	private String userToken = "";
	
	//Get a reference to our webAppConnector
	public webAppConnector webAppConnector = new webAppConnector(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        
		//Get the reference to fields to they can be manipulated later
		firstNameField = (EditText)findViewById(R.id.signup_firstNameField);
		lastNameField = (EditText)findViewById(R.id.signup_lastNameField);
		emailAddressField = (EditText)findViewById(R.id.signup_emailAddressField);
		cellPhoneNumberField = (EditText)findViewById(R.id.signup_cellPhoneNumberField);
		passwordField = (EditText)findViewById(R.id.signup_passwordField);
		confirmPasswordField = (EditText)findViewById(R.id.signup_confirmPasswordField);
		departmentField = (EditText)findViewById(R.id.signup_departmentField);
		cityField = (EditText)findViewById(R.id.signup_cityField);
		stateField = (EditText)findViewById(R.id.signup_stateField);
		titleField = (EditText)findViewById(R.id.signup_titleField);
		
		SharedPreferences userDetails = getSharedPreferences("user_token", MODE_PRIVATE);
		// "" when no token is stored. The save then goes out with an empty "id".
		userToken = userDetails.getString("user_token", "");
		System.out.println(userDetails.getString("rank", ""));
		firstNameField.setText(userDetails.getString("first_name", ""));
		lastNameField.setText(userDetails.getString("last_name", ""));
		emailAddressField.setText(userDetails.getString("email", ""));
		cellPhoneNumberField.setText(userDetails.getString("phone", ""));
		// The "organization" key fills the department field and "rank" fills the title field.
		// SaveUserTask sends them back under the same keys.
		departmentField.setText(userDetails.getString("organization", ""));
		cityField.setText(userDetails.getString("city", ""));
		stateField.setText(userDetails.getString("state", ""));
		titleField.setText(userDetails.getString("rank", ""));
		
		
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No options menu on this screen
        return false;
    }

	//Send the user's information from the form to the server
    public void onUpdateButtonClicked(View view) {
    	
    	// Title and both password fields are optional. Every other field must be non-empty.
    	if (informationComplete()){	//If the first name, last name, email address, cell phone, department, city, and state all have data
			
    		boolean shouldProceed = true;	//Start by assuming our credentials properly, check if something is wrong next
			changePassword = false;
			// Text in either field counts as a change. With one filled and one empty,
			// passwordsMatch fails and nothing is sent.
			if (changingPassword()){	//If the password, and confirm password fields are not empty
				if (passwordsMatch()){	//If the password matches the confirm password field, send the new password
					changePassword = true;
				}
				else{	//Otherwise, show some indication that the password is mis-typed!
					shouldProceed = false;
					AlertDialog.Builder builder = new AlertDialog.Builder(this); // Show alert dialog
					builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							//Do nothing on ok
						}
					});
					// Set the dialog text and create the dialog
					builder.setMessage(R.string.myInfoPasswordMismatchErrorMessage).setTitle(R.string.myInfoPasswordMismatchErrorTitle);	
					AlertDialog dialog = builder.create();		// Create the alert dialog
					dialog.show();								// Show the alert dialog!
				}
			}
			if (shouldProceed)	//All is good, update user to match the local data!
			{
				// execute returns at once, so getUser below runs without waiting for the save to
				// finish.
				new SaveUserTask().execute();
				webAppConnector.getUser(userToken);
			}
    		
    	}
    	else{	//Show error to indicate entire form must be filled out!
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this); // Show alert dialog
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					//Do nothing on ok
				}
			});
			// Set the dialog text and create the dialog
			builder.setMessage(R.string.myInfoIncompleteDataMessage).setTitle(R.string.myInfoIncompleteDataTitle);	
			AlertDialog dialog = builder.create();		// Create the alert dialog
			dialog.show();								// Show the alert dialog!
		}
    }
    
    private boolean informationComplete(){
    	return (firstNameField != null && firstNameField.getText().length() != 0 && 
    			lastNameField != null && lastNameField.getText().length() != 0 &&
    			emailAddressField != null && emailAddressField.getText().length() != 0 &&
    			cellPhoneNumberField != null && cellPhoneNumberField.getText().length() != 0 &&
    			departmentField != null && departmentField.getText().length() != 0 &&
    			cityField != null && cityField.getText().length() != 0 &&
    			stateField != null && stateField.getText().length() != 0);
    }
    
    private boolean changingPassword(){
    	return (passwordField != null && confirmPasswordField != null &&
    			(passwordField.getText().length() != 0 || confirmPasswordField.getText().length() != 0));
    }
    private boolean passwordsMatch(){
    	// Exact string equality is the only rule, with no length or content check.
    	return (passwordField.getText().toString().equals(confirmPasswordField.getText().toString()));
    }

	//Separate thread so that the blocking operation of fetching JSON is not done in the UI thread
	private class SaveUserTask extends AsyncTask<String, Void, JSONObject> {
		
		private ProgressHUD progress;
		
		@Override
		protected void onPreExecute() {
			progress = ProgressHUD.show(MyInfo.this, "Saving Your Info...", true, false, null);
		}
		
		@Override
		protected JSONObject doInBackground(String... params) {
			List<NameValuePair> requestData = new ArrayList<NameValuePair>();  			 //Prepare POST data
            // The token goes under "id", the same key check_token uses.
            requestData.add(new BasicNameValuePair("id", userToken));     	 //Fill array with the user info
            requestData.add(new BasicNameValuePair("email", emailAddressField.getText().toString()));
            // Read when the task runs. The flag was set on the UI thread before execute.
            if (changePassword){
            	requestData.add(new BasicNameValuePair("password", passwordField.getText().toString()));
            }
            requestData.add(new BasicNameValuePair("first_name", firstNameField.getText().toString()));
            requestData.add(new BasicNameValuePair("last_name", lastNameField.getText().toString()));
            requestData.add(new BasicNameValuePair("phone", cellPhoneNumberField.getText().toString()));
            requestData.add(new BasicNameValuePair("city", cityField.getText().toString()));
            requestData.add(new BasicNameValuePair("state", stateField.getText().toString()));
            requestData.add(new BasicNameValuePair("organization", departmentField.getText().toString()));
            requestData.add(new BasicNameValuePair("rank", titleField.getText().toString()));
            
            
            //Retrieve JSONObject containing the result of the save
            JSONObject json = new webAppConnector(MyInfo.this).sendRequest("save_user", requestData);
			
			return json;
		}
		
		@Override
		protected void onPostExecute(JSONObject json) {
			progress.dismiss();
			// No response (e.g. network failure)
			if (json == null) {
				return;
			}
			// Only JSONException is caught here. A missing "result" or "error_message" ends the
			// task with no message once the HUD is gone.
			try {
                String result = json.getString("result");
                 
                if (result.equals("success")){
                	AlertDialog.Builder builder = new AlertDialog.Builder(MyInfo.this); // Show alert dialog
    				builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
    					// On success, OK leaves this screen through onBackPressed.
    					public void onClick(DialogInterface dialog, int id) {
    						//Leave this screen on ok
    						onBackPressed();
    					}
    				});
    				// Set the dialog text and create the dialog
    				builder.setMessage(R.string.myInfoUpdatedSuccessMessage).setTitle(R.string.myInfoUpdatedSuccessTitle);	
    				AlertDialog dialog = builder.create();		// Create the alert dialog
    				dialog.show();								// Show the alert dialog!
                }
                else {	// There was an error updating the information on the server
                	String errorMessage = json.getString("error_message");
					
					AlertDialog.Builder builder = new AlertDialog.Builder(MyInfo.this); // Show alert dialog
					builder.setPositiveButton(R.string.ok,
					    new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int id) {
					            //Do nothing on ok
					            }
					});
					// Set the dialog text and create the dialog
					builder.setMessage(errorMessage).setTitle(R.string.myInfoUpdateErrorTitle);	
					AlertDialog dialog = builder.create();		// Create the alert dialog
					dialog.show();								// Show the alert dialog!
                }
            }catch (JSONException e) {
            	return;
            }
			
		}
	}
    
}
