/*
 * Finds the launcher activity through the package manager, starts it under Robolectric and moves
 * the main looper's clock on by two seconds. It then checks that the next started activity is the
 * home screen and that the launcher is finishing.
 */
package com.beltavik.ytslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beltavik.ytslite.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1: the launcher from the manifest leads to the home screen and finishes itself.
 */
public class AppTest extends AppTestBase {

    @Test
    public void launcherOpensHomeAndFinishes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Two seconds of looper time let a delayed switch to the home screen run without the test
        // waiting in real time.
        idleFor(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
