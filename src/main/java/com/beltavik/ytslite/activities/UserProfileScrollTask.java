/*
 * Runnable that scrolls the profile's content scroll view back to its top, as
 * fullScroll(View.FOCUS_UP) does.
 */
package com.beltavik.ytslite.activities;

import android.view.View;

class UserProfileScrollTask implements Runnable {
    final UserProfileActivity activity;


    UserProfileScrollTask(UserProfileActivity userProfileActivity) {
        activity = userProfileActivity;
    }

    public void run() {
        activity.contentScroll.fullScroll(View.FOCUS_UP);
    }
}
