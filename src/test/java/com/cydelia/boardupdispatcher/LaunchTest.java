/*
 * Checks that the activity the manifest marks as the launcher is the login screen.
 */
package com.cydelia.boardupdispatcher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on its host: resolves the launcher activity from the manifest, as a home screen
 * does, starts it and prints which screen opened. `mvn -B test -Dtest=LaunchTest` runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns the intent for the manifest's MAIN/LAUNCHER activity,
        // and returns null if none is declared.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass fails at once if the resolved class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        // setup() runs create, start and resume, so the screen is fully started before its title
        // is read.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        System.out.println("Opened " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        assertEquals(LoginActivity.class, activity.getClass());
    }
}
