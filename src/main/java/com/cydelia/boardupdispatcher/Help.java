/*
 * Turns a tap on a contact button into an intent for another app, using the button's own label as
 * the number or address, so the text in the layout is the only data these handlers need.
 */
package com.cydelia.boardupdispatcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cydelia.boardupdispatcherv2.R;

/**
 * Help screen, opened from both menus. Each button shows a phone number or an email address and
 * hands it to the dialer or the mail app.
 */
public class Help extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }

    // Called by both call buttons: dial the number shown on the button
    public void onCallButtonClicked(View view) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ((Button) view).getText()));
        startActivity(intent);
    }

    // Called by the email button: write to the address shown on the button
    public void onEmailButtonClicked(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ((Button) view).getText()));
        startActivity(intent);
    }
}
