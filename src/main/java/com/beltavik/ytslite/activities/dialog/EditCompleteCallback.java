/*
 * Completion check shared by every edit request that one edit-profile dialog starts.
 */
package com.beltavik.ytslite.activities.dialog;

import android.app.AlertDialog;

import com.beltavik.ytslite.api2.EventMessage;
import com.beltavik.ytslite.api2.EventType;
import com.beltavik.ytslite.listener.ResultCallback;

class EditCompleteCallback implements ResultCallback {
    final EditProfileDialog profileDialog;
    final AlertDialog editDialog;


    EditCompleteCallback(EditProfileDialog editProfileDialog, AlertDialog alertDialog) {
        profileDialog = editProfileDialog;
        editDialog = alertDialog;
    }

    /**
     * Runs after each reply and once at the end of saveChanges. Only when no request is pending,
     * with all three flags true, does it post EDIT_USER_DETAIL, hide the progress dialog and close
     * the edit dialog.
     */
    public void onResult(Object result) {
        if (profileDialog.aboutChanged && profileDialog.passwordChanged && profileDialog.avatarChanged) {
            EventMessage.post(profileDialog.activity, EventType.EDIT_USER_DETAIL);
            profileDialog.activity.hideProgress();
            editDialog.dismiss();
        }
    }
}
