/*
 * Posts form-encoded name/value pairs to endpoints under a base URL and parses each reply as a
 * JSON object, returning null when sending or parsing fails. logout clears the "user_token"
 * preferences at once and then notifies the "logout" endpoint in the background. getUser asks
 * "get_user" in the background and copies each top-level key of the reply into those same
 * preferences as strings. Both tasks call back into sendRequest on the connector that created
 * them, and the constructor's Context supplies the preferences.
 */
package com.cydelia.boardupdispatcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class webAppConnector {

    /**
     * Endpoint names are appended directly, e.g. "signup" becomes ".../api/signup", so the base
     * must end with "/". The system property dispatch.url, when set, replaces the default.
     */
    public String url = System.getProperty("dispatch.url", "https://dispatch.example/api/");
    /**
     * Needed only to open the "user_token" preferences.
     */
    private Context context;

    public webAppConnector(Context context) {
        this.context = context;
    }

    /**
     * Blocking call that does network I/O on the calling thread, so callers run it inside
     * AsyncTask.doInBackground. A new HttpClient is built for every call, and each exception is
     * caught and printed, leaving json null.
     */
    public JSONObject sendRequest(String endpoint, List<NameValuePair> args) {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(this.url + endpoint);
        JSONObject json = null;

        try {
            // If encoding fails, the post goes out without a body.
            post.setEntity(new UrlEncodedFormEntity(args));
        } catch (UnsupportedEncodingException e) {
            Log.w("Dispatcher", "caught something" + endpoint);
            e.printStackTrace();
        }

        try {
            HttpResponse resp = client.execute(post);
            // The whole body is read as UTF-8 text before parsing.
            String responseText = EntityUtils.toString(resp.getEntity(), "UTF-8");

            // The response body may carry the user token, so it is not logged
            Log.w("Dispatcher", endpoint + " - response received");

            try {
                // A body that is not a JSON object, such as an HTML error page, fails here and
                // leaves json null.
                json = new JSONObject(responseText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void logout(String token) {
        SharedPreferences userDetails = context.getSharedPreferences("user_token", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userDetails.edit();
        // Local sign-out happens before the server call, so the stored token is gone even if the
        // request fails; the token is passed in because storage no longer holds it.
        edit.clear();
        edit.commit();
        new LogoutTask(this).execute(token);
    }

    public void getUser(String token) {
        new GetUserTask(this).execute(token);
    }

    private class LogoutTask extends AsyncTask<String, Void, JSONObject> {

        private webAppConnector thisWebAppConnector;

        public LogoutTask(webAppConnector incomingWebAppConnector) {
            thisWebAppConnector =  incomingWebAppConnector;
        }

        @Override
        protected JSONObject doInBackground(String... tokens) {
            List<NameValuePair> args = new ArrayList<NameValuePair>();

            // The token travels under the key "id"; reading tokens[0] means execute must be given
            // at least one argument.
            args.add(new BasicNameValuePair("id", tokens[0]));

            JSONObject json = thisWebAppConnector.sendRequest("logout", args);

            return json;
        }

        /**
         * The logout reply is ignored.
         */
        @Override
        protected void onPostExecute(JSONObject result) {

        }
    }

    private class GetUserTask extends AsyncTask<String, Void, JSONObject> {
        private webAppConnector thisWebAppConnector;

        public GetUserTask(webAppConnector incomingWebAppConnector) {
            thisWebAppConnector =  incomingWebAppConnector;
        }

        @Override
        protected JSONObject doInBackground(String... tokens) {
            List<NameValuePair> args = new ArrayList<NameValuePair>();

            args.add(new BasicNameValuePair("id", tokens[0]));

            JSONObject json = thisWebAppConnector.sendRequest("get_user", args);

            return json;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // No response (e.g. network failure)
            if (result == null) {
                return;
            }
            // No clear here, so the token written at signup stays alongside the user fields unless
            // the reply has its own "user_token" key, which would overwrite it.
            SharedPreferences userDetails = context.getSharedPreferences("user_token", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = userDetails.edit();
            Iterator<String> iter = result.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    Object value = result.get(key);
                    // Numbers and nested objects are stored via toString, so 42 becomes "42" and
                    // an object becomes its JSON text.
                    edit.putString(key, value.toString());
                } catch (JSONException e) {
                    // Something went wrong!
                }
            }
            edit.commit();

            // Reads back every entry in the file after the commit.
            Map<String,?> log_keys = userDetails.getAll();

            // Only the keys are logged; the values include the user token
            for(Map.Entry<String,?> entry : log_keys.entrySet()){
                Log.d("map values",entry.getKey());}

        }
    }
}
