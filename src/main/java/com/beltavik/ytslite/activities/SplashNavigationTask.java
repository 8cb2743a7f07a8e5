/*
 * Runnable that opens HomeActivity from the splash screen and finishes the splash activity, so
 * Back does not return to it.
 */
package com.beltavik.ytslite.activities;

import com.beltavik.ytslite.activities.dialog.ActivityNavigator;

class SplashNavigationTask implements Runnable {
    final SplashScreenActivity activity;


    SplashNavigationTask(SplashScreenActivity splashScreenActivity) {
        activity = splashScreenActivity;
    }

    public void run() {
        ActivityNavigator.launchActivity(activity, HomeActivity.class, true);
    }
}
