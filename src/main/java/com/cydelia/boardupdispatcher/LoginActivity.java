package com.cydelia.boardupdispatcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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
 * Entry screen. It jumps straight to MainActivity whenever a token is stored under "user_token" in
 * the "user_token" preferences file. Otherwise it collects email and password and exchanges them
 * for a token.
 */
public class LoginActivity extends Activity {
	
	//Get a reference to our webAppConnector
	public webAppConnector webAppConnector = new webAppConnector(this);
	
	//Get a reference to username and password EditText fields
	private EditText usernameField;
	private EditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        
        // Set reference to fields
		usernameField = (EditText) findViewById(R.id.login_usernameField);
		passwordField = (EditText) findViewById(R.id.login_passwordField);
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	
    	// For automatic login / auto provide the token if the user already has logged in w/ this applicaton on this device
    	SharedPreferences userDetails = getSharedPreferences("user_token", MODE_PRIVATE);
    	String savedToken = userDetails.getString("user_token", "");
    	
    	// getString falls back to "", so a missing key and a stored empty token both count as
    	// logged out. This runs in onStart, so it repeats every time this screen becomes visible
    	// again.
    	if (!savedToken.isEmpty()){		// if there was a token saved, use it to login the user
    		Log.w("BOARD UP TOKEN", "Saved token found");
    		// This activity is not finished here and stays on the back stack below MainActivity.
    		// MainActivity sends back presses to the home screen, so they do not return here.
    		goToMainActivity();
    	}    	
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu options from the specified xml
        getMenuInflater().inflate(R.menu.logged_out, menu);
        return true;
    }
    
    // Method is called when any menu item is selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch(item.getItemId()) {
	        case R.id.action_Help:
	            Intent intent = new Intent(this, Help.class);
	    		startActivity(intent);
	    		return true;
	            
	        default:
	            return super.onOptionsItemSelected(item);
        }
    }
    
   
    
    // Method is called when the login button is clicked
    public void onLoginButtonClicked(View view) {
    	
    	if (shouldAllowLogin()){	// If the email and password fields are not empty, proceed to validate credentials
    		// The task takes no arguments because it reads both fields itself when it runs.
    		new LogInTask().execute();		//Use the username and password for authentication, retrieve token if match found
    	}
        	
    	else {	// If user did not fill in username or password, display an error dialog
        	
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);	// Build basic alert dialog
	        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	                // nothing on OK pressed
	            }
	        });
	        builder.setMessage(R.string.login_incompleteData).setTitle(R.string.login_error_title);    
	        AlertDialog dialog = builder.create();		// Create the alert dialog
	        dialog.show();								// Show the alert dialog!
    	
    	}
    	
    }
    
    // If the signup button is clicked, show a warning about signing up as a public safety official,
    // after approving, go to the signup activity
    public void onSignupButtonClicked(View view) {
    
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.publicSafetyOfficialAgree, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	
            	// If Agree button selected, launch the Signup Activity
            	Intent intent = new Intent(LoginActivity.this, SignupActivity.class);
        		startActivity(intent);
           
            }
        });
        
        builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
               //Do nothing on Cancel selected
            }
        });
        builder.setMessage(R.string.publicSafetyOfficialWarningMessage).setTitle(R.string.publicSafetyOfficialWarningTitle);    
        AlertDialog dialog = builder.create();
        dialog.show();
        
    }
    
    // Show a dialog with email input if the forgot password button is clicked
    public void onForgotPasswordButtonClicked(View view) {
    	displayForgotPasswordDialog();
    }
    
   //Show dialog for user to input email address for verification
    private void displayForgotPasswordDialog(){
		AlertDialog.Builder alert = new AlertDialog.Builder(this); // Show alert dialog to prompt user for input
		final EditText inputEmail = new EditText(this);
		alert.setView(inputEmail);
		alert.setTitle(R.string.passwordResetTitle);
		alert.setMessage(R.string.passwordResetMessage);
		alert.setPositiveButton(getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The typed email is the single task parameter. It is sent as typed, with
						// no emptiness check.
						new ForgotPasswordTask().execute(inputEmail.getText().toString()); //Request a password reset
						dialog.cancel();
					}
				});
		alert.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		alert.show();
	}
    
    /**
     * Posts the email as "forgot_password" and reports the outcome. The response needs "result",
     * plus "error_message" whenever the result is not "success".
     */
    private class ForgotPasswordTask extends AsyncTask<String, Void, JSONObject> {
    	
		private ProgressHUD progress;	// Variable for displaying loading in logo
		
		/**
		 * Runs before doInBackground, displays the loading logo
		 * */
		@Override
		protected void onPreExecute() {
			progress = ProgressHUD.show(LoginActivity.this, "Submitting...", true, false, null);
		}
		
		/**
		 * Execute the password reset request for the given email
		 * */
		@Override
		protected JSONObject doInBackground(String... emails) {
			List<NameValuePair> requestData = new ArrayList<NameValuePair>();		//Prepare POST data
																				//Fill array with email info
			requestData.add(new BasicNameValuePair("email", emails[0]));
			
			//Retrieve JSONObject containing the result
			JSONObject json = new webAppConnector(LoginActivity.this)
			.sendRequest("forgot_password", requestData);
			
			return json;
		}
		
		/**
		 * Decodes result and acts accordingly
		 * */
		@Override
		protected void onPostExecute(JSONObject json) {
			// Dismissed before any parsing so the HUD goes away on every path.
			progress.dismiss();		//Stop displaying the loading screen
			try {
				//Obtain result
				final String result = json.getString("result");
				
				if (result.equals("success")){
					AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this); // Show alert dialog
					
					builder.setPositiveButton(R.string.ok,
					    new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int id) {
					            //Do nothing on ok
					            }
					});
					
					// Set the dialog text and create the dialog
					builder.setMessage(R.string.passwordResetSuccessMessage).setTitle(R.string.passwordResetSuccessTitle);	
					AlertDialog dialog = builder.create();		// Create the alert dialog
					dialog.show();								// Show the alert dialog!
				}else{
					String errorMessage = json.getString("error_message");
					
					AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this); // Show alert dialog
					builder.setPositiveButton(R.string.ok,
					    new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int id) {
					            //Do nothing on ok
					            }
					});
					// Set the dialog text and create the dialog
					builder.setMessage(errorMessage).setTitle(R.string.passwordResetErrorTitle);	
					AlertDialog dialog = builder.create();		// Create the alert dialog
					dialog.show();								// Show the alert dialog!
				}
			} catch (Exception e) {
				progress.dismiss();
				return;	// do nothing
			}
			
			
			
			
		}
		
	}
  
    
    //Method returns true if the email address and password fields both have input
    private boolean shouldAllowLogin(){
    	// The null checks cover a layout without these ids. Only zero length is rejected, so
    	// whitespace-only input passes.
    	return (usernameField != null && passwordField != null && 
    			usernameField.getText().length() != 0 && passwordField.getText().length() != 0);
    }
    
    //Begin the Main Activity if the user has logged in
    private void goToMainActivity(){
    	Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
    }
    
	/**
	 * Separate thread so that the blocking operation of fetching JSON is not
	 * done in the UI thread
	 * Authenticates the user using email and password fields, then stores the token for future use
	 * */
	private class LogInTask extends AsyncTask<JSONObject, Void, JSONObject> {
		
		private ProgressHUD progress;	// Variable for displaying loading a logo
		/**
		 * This connector is separate from the activity's field. The post-login getUser call goes
		 * through this one.
		 */
		private webAppConnector webAppConnector = new webAppConnector(LoginActivity.this);
		
		/**
		 * Runs before doInBackground, displays the loading logo
		 * */
		@Override
		protected void onPreExecute() {
			progress = ProgressHUD.show(LoginActivity.this, "Logging In...", true, false, null);
		}
		
		/**
		 * Execute the request to login the user by email and password
		 * */
		@Override
		protected JSONObject doInBackground(JSONObject... params) {
			// The field contents are read when the task runs, not when the button was pressed.
			List<NameValuePair> requestData = new ArrayList<NameValuePair>();		//Prepare POST data
																					//Fill array with email and password info
			requestData.add(new BasicNameValuePair("email", usernameField.getText().toString()));
			requestData.add(new BasicNameValuePair("password", passwordField.getText().toString()));
			
			//Retrieve JSONObject containing result and token
			JSONObject json = webAppConnector.sendRequest("login", requestData);
			
			return json;
		}
		
		/**
		 * Decodes result and acts accordingly
		 * */
		@Override
		protected void onPostExecute(JSONObject json) {
			
			//Obtain result and token
			//Store token in SharedPreferences if there is a login match
			try { //Try to get the results
				
				String result = json.getString("result");
				// Defaults to "" so a response without "token" reaches the failure branch instead
				// of throwing. A missing "result" is not caught here and ends in the outer catch.
				String token = "";
				try {
					token = json.getString("token");
				} catch (JSONException ex) {
					//do nothing otherwise
				}
				
				progress.dismiss();
				
				// Both are required. "success" without a token is reported as a failed login using
				// the server's "error_message". If that key is also absent, the outer catch shows
				// the connection error.
				if (result.equals("success") && (!token.isEmpty()) ){		//If a token was found, login was successful
					
					SharedPreferences userDetails = getSharedPreferences("user_token", MODE_PRIVATE);	//Create connection to our file 
		   			SharedPreferences.Editor edit = userDetails.edit();									//Create editor for our file
		   			// clear() wipes every key in this file, not only the token. The profile fields
		   			// MyInfo reads from the same file are removed too.
		   			edit.clear();																		//Clear any previously saved data
		   			edit.putString("user_token", token);												//Save the user token
		   			// commit() writes synchronously, so the token is stored before MainActivity's
		   			// onStart reads it back.
		   			edit.commit();																		//Commit the editor to save our user token
	    			
	    			webAppConnector.getUser(token);
				
					goToMainActivity();		//Go to our MainActivity
					
					return;
				}
				
				else {	// The login was not successful
					AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this); // Show alert dialog
					builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							//Do nothing on ok
						}
					});
					builder.setNeutralButton(R.string.login_forgotPasswordButtonText, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							//Launch Password Reset dialog!
							displayForgotPasswordDialog();
						}
					});
					// Set the dialog text and create the dialog
					builder.setMessage(json.getString("error_message")).setTitle(R.string.login_error_title);	
					AlertDialog dialog = builder.create();		// Create the alert dialog
					dialog.show();								// Show the alert dialog!
					
					return;		// Exit Out
				}
			} catch (Exception ex) {
				// Every exception in this method lands here, including a null response or a
				// missing "result". All of them are shown as a connection error regardless of the
				// real cause.
				progress.dismiss();
				AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this); // Show alert dialog
				builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						//Do nothing on ok
					}
				});

				// Set the dialog text and create the dialog
				builder.setMessage("Unable to connect to the web service, please try again later").setTitle("Connection Error");	
				AlertDialog dialog = builder.create();		// Create the alert dialog
				dialog.show();								// Show the alert dialog!

				return;			// Exit out
			}
		}
	}


	
    
    
}
