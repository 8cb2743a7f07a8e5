/*
 * Click handler that builds a fresh edit-profile dialog on every click and shows it. createDialog
 * also resets the pending-request flags.
 */
package com.beltavik.ytslite.activities;

import android.view.View;

class UserProfileEditClickListener implements View.OnClickListener {
    final UserProfileActivity activity;


    UserProfileEditClickListener(UserProfileActivity userProfileActivity) {
        activity = userProfileActivity;
    }

    public void onClick(View view) {
        activity.editProfileDialog.createDialog().show();
    }
}
