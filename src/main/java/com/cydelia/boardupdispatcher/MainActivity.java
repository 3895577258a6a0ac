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
import android.widget.Button;
import android.widget.CheckBox;

import com.cydelia.boardupdispatcherv2.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Service picker. It rechecks the stored token with the server on each onStart and builds the list
 * of checked services for ConfirmationActivity.
 */
public class MainActivity extends Activity {
	
	private ArrayList<String> services;	// List of the service selected by user 
	
	//Make a connection to our side of the web app
	public webAppConnector webAppConnector = new webAppConnector(this);
	
	//A constant so we can reference and pass through activities easier
	public final static String SERVICES = "com.1800boardup.BOARDUP.services";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        // Created once per instance. It tracks the checkboxes only through onCheckboxClicked, and
        // is kept across a recreate (e.g. a rotation) together with the checkboxes' own state.
        services = new ArrayList<String>();	// Instantiate our ArrayList to hold the service options	
        if (savedInstanceState != null) {
        	services = savedInstanceState.getStringArrayList(SERVICES);
        	updateContinueEligibility();
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	outState.putStringArrayList(SERVICES, services);
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	
    	// If a token is saved, check with the server that it is still valid
    	SharedPreferences userDetails = getSharedPreferences("user_token", MODE_PRIVATE);
    	String savedToken = userDetails.getString("user_token", "");
    	
    	// With no stored token, no check is made and the screen stays usable.
    	if (!savedToken.isEmpty()){		// if there was a token saved, check it
    		Log.w("BOARD UP", "On Main Activity and Checking Token");
    		// Runs on every onStart, so returning from MyInfo, Help or ConfirmationActivity sends
    		// another check.
    		new TokenCheckTask().execute(savedToken);
    	} 
    	    	
    }
    
    //Method goes to the login activity
    private void goToLoginActivity(){
    	Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
    }
    
	//Creating the options menu (populates "action items in the action bar")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu options from the specified xml
        getMenuInflater().inflate(R.menu.logged_in, menu);
        return true;
    }

	//Go to confirmation activity when Continue is clicked
    public void onContinueClicked(View view) {
        Intent intent = new Intent(this, ConfirmationActivity.class);
        // ArrayList is Serializable, so it travels as a Serializable extra.
        intent.putExtra(SERVICES, services);		//Pass the services list on to the next activity
        startActivity(intent);
    }

    
    //The back button sends the user to the home screen instead of leaving this activity
    @Override
    public void onBackPressed() {
    	// Opens the home screen instead of finishing. This activity stays in its task, and back
    	// never reaches the LoginActivity below it.
    	Intent intent = new Intent(Intent.ACTION_MAIN);
    	intent.addCategory(Intent.CATEGORY_HOME);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	startActivity(intent);
   }
    
    // Method is called when any menu item is selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch(item.getItemId()) {
	        case R.id.action_myInfo:		//My Info is selected
	        	Intent intent = new Intent(this, MyInfo.class);
	    		startActivity(intent);
	            return true;
	        	
	        case R.id.action_Help:
	            Intent helpIntent = new Intent(this, Help.class);
	    		startActivity(helpIntent);
	    		return true;
	    	
	        case R.id.action_logout:	// Logout was selected
	        	// Retrieve the auth. token to release it
	        	SharedPreferences userDetails = getSharedPreferences("user_token", MODE_PRIVATE);
	        	// Empty when nothing is stored; the value is passed to logout unchanged.
	        	String token = userDetails.getString("user_token", "");
	        	
	        	//Release the token on the server
	        	webAppConnector.logout(token);
	        	
	        	//Go to the login activity
	        	Intent loginIntent = new Intent(this, LoginActivity.class);
	        	//Clear all the activities above it
	        	loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivity(loginIntent);
	            return true;
	    	
	        default:
            return super.onOptionsItemSelected(item);
        }
    }
    
    /*When a checkbox is selected by the user, the neccessary changes are made.*/
    public void onCheckboxClicked(View view) {
    	
    	boolean checked = ((CheckBox) view).isChecked();	//Check whether the checkbox is checked

        switch(view.getId()) {
        	
            case R.id.checkbox_boardup:
                // add() appends even if the name is already present, and remove(Object) drops only
                // the first match. Each name stays in the list at most once only because check and
                // uncheck events alternate.
                if (checked){
                	services.add("Boardup");	//Add Boardup to our services list
                }
                else{
                	services.remove("Boardup");	//Remove Boardup from our services list
                }
                    
                break;
                
            case R.id.checkbox_biohazard:
            	if (checked){
                	services.add("Biohazard");	//Add Biohazard to our services list
                }
            	else{
                	services.remove("Biohazard");	//Remove Biohazard from our services list
                }
                break;
                
            case R.id.checkbox_victimServices:
            	if (checked){
                	services.add("Victim Services");		//Add Victim Services to our services list
                }
            	else{
                	services.remove("Victim Services");	//Remove Victim Services from our services list
                }
                break;
        }
        
        updateContinueEligibility();	//Update whether continue button should be enabled or not based on how many items are in the services list
    }
    
    //Enables or disables the Continue button based on if there is at least one service in the list
    private void updateContinueEligibility(){
    	
    	Button continueButton = (Button)findViewById(R.id.button_continue);	//Get a reference to our continueButton
    	
    	// Enabled exactly when at least one service is listed. An unmatched view id still reaches
    	// this update.
    	if (services.size() == 0){	// If our services list size is 0, nothing is selected, disable continueButton
    		continueButton.setEnabled(false);
    	}
    	else{	// If our services list size is not 0, something is selected, enable continueButton
    		continueButton.setEnabled(true);
    	}
    }
    
  //Separate thread so that the blocking operation of checking if the authentication token is still valid is not done in the UI thread
    private class TokenCheckTask extends AsyncTask<String, Void, JSONObject> {
        
        @Override
        protected JSONObject doInBackground(String... tokens) {
            List<NameValuePair> requestData = new ArrayList<NameValuePair>();  			 //Prepare POST data
            // The token is sent under the key "id".
            requestData.add(new BasicNameValuePair("id", tokens[0]));     	 //Fill array with the token
            
            //Retrieve JSONObject to determine if the token is still valid
            JSONObject json = new webAppConnector(MainActivity.this).sendRequest("check_token", requestData);
            
            return json;
        }
        
        // Decode result and do the appropriate thing
        @Override
        protected void onPostExecute(JSONObject json) {
        	
            // Any exception here is swallowed, so a failed or unreadable check leaves the stored
            // token and the screen untouched.
            try {
                String result = json.getString("result");
                 
                // Deliberately empty, because a valid token leaves the screen as it is.
                if (result.equals("success")){		// The token is still valid, continue using the app
                	
                }
                
                else {	// The was an error with their auth. token, clear it and force them to re-enter login credentials
                	
               	 
                	SharedPreferences userDetails = getSharedPreferences("user_token", MODE_PRIVATE);
	        		SharedPreferences.Editor edit = userDetails.edit();
	    			// Clears the whole preferences file, not only the token.
	    			edit.clear();		//Erase their token
	    			edit.commit();		//Document the change by commiting it
	    			
	    			// Show an alert containing the error details and take them to the login screen on OK
	    		    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
	    			// The only way to LoginActivity from this dialog is OK. The token is already
	    			// erased at this point.
	    			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
	    		            public void onClick(DialogInterface dialog, int id) {
	    		               //Allow the user to provide their credentials
	    		            	goToLoginActivity();
	    		            }
	    		        });
	    	        builder.setMessage("Invalid Credentials, please sign in again.").setTitle(R.string.login_error_title);    
	    	        AlertDialog dialog = builder.create();
	    	        dialog.show();
                		 
                	
                }
            }
            catch (Exception e) {
            	
            }
            
        }
    }
    
    
    

	
}
