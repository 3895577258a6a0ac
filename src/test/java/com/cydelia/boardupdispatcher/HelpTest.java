/*
 * Checks that the help screen is reachable from both menus and that each contact button sends the
 * right intent.
 */
package com.cydelia.boardupdispatcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cydelia.boardupdispatcherv2.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpTest extends AppTestCase {

    @Test
    public void bothMenusOpenHelpAndMainOpensMyInfo() throws Exception {
        // No token is stored, so the Help intent is the first one this screen starts.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        pickMenuItem(login, R.id.action_Help);
        assertEquals(Help.class, nextScreen(login));

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        pickMenuItem(main, R.id.action_Help);
        assertEquals(Help.class, nextScreen(main));
        // nextScreen consumes each intent, so this one is the MyInfo start, not the earlier Help
        // start.
        pickMenuItem(main, R.id.action_myInfo);
        assertEquals(MyInfo.class, nextScreen(main));
    }

    @Test
    public void buttonsDialOrMailWhatTheyShow() throws Exception {
        Help help = Robolectric.setupActivity(Help.class);
        // Built from the same string resources as the button labels, so the test holds whatever
        // text they contain.
        String[][] expected = {
                {Intent.ACTION_DIAL, "tel:" + context.getString(R.string.mainPhoneCallButtonText)},
                {Intent.ACTION_DIAL, "tel:" + context.getString(R.string.corpPhoneCallButtonText)},
                {Intent.ACTION_SENDTO, "mailto:" + context.getString(R.string.emailHelpButtonText)}};
        int[] buttons = {R.id.help_callBoardUpButton, R.id.help_callCorpButton, R.id.help_emailButton};

        for (int i = 0; i < buttons.length; i++) {
            help.findViewById(buttons[i]).performClick();
            // The intent is taken off the queue, so each loop sees only its own click.
            Intent intent = shadowOf(help).getNextStartedActivity();
            assertEquals(expected[i][0], intent.getAction());
            assertEquals(expected[i][1], intent.getDataString());
        }
    }
}
