/*
 * A single click listener serves every tab and button in the edit-profile dialog and dispatches on
 * the view id. It holds the dialog's completion callback, so both save buttons report to the same
 * check.
 */
package com.beltavik.ytslite.activities.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.light.sir.yl.R;
import com.beltavik.ytslite.listener.ResultCallback;

class EditDialogClickListener implements OnClickListener {
    final EditProfileDialog profileDialog;
    final ResultCallback resultCallback;
    final AlertDialog editDialog;


    EditDialogClickListener(EditProfileDialog editProfileDialog, ResultCallback resultCallback, AlertDialog alertDialog) {
        profileDialog = editProfileDialog;
        this.resultCallback = resultCallback;
        editDialog = alertDialog;
    }

    public void onClick(View v) {
        // Ids not listed here reach default and do nothing.
        switch (v.getId()) {
            case R.id.take_photo:
                profileDialog.captureImage();
                break;
            case R.id.edit_details:
                // Choosing the details tab makes that tab transparent with green text, greys the
                // avatar tab, then swaps which layout is visible. The avatar case mirrors this.
                profileDialog.detailsTab.setBackgroundColor(profileDialog.activity.getResources().getColor(android.R.color.transparent));
                profileDialog.detailsTab.setTextColor(profileDialog.activity.getResources().getColor(R.color.bg_green));
                profileDialog.avatarTab.setBackgroundColor(profileDialog.activity.getResources().getColor(R.color.bg_tone_2));
                profileDialog.avatarTab.setTextColor(profileDialog.activity.getResources().getColor(R.color.bg_tone_1));
                profileDialog.detailsLayout.setVisibility(View.VISIBLE);
                profileDialog.avatarLayout.setVisibility(View.GONE);
                break;
            // The image URI is created before the avatar tab is shown, so Take Photo has an output
            // target whenever the storage directory can be made.
            case R.id.edit_avatar:
                profileDialog.createImageUri();
                profileDialog.detailsTab.setBackgroundColor(profileDialog.activity.getResources().getColor(R.color.bg_tone_2));
                profileDialog.detailsTab.setTextColor(profileDialog.activity.getResources().getColor(R.color.bg_tone_1));
                profileDialog.avatarTab.setBackgroundColor(profileDialog.activity.getResources().getColor(android.R.color.transparent));
                profileDialog.avatarTab.setTextColor(profileDialog.activity.getResources().getColor(R.color.bg_green));
                profileDialog.detailsLayout.setVisibility(View.GONE);
                profileDialog.avatarLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.pick_from_gallery:
                profileDialog.pickImageFromGallery();
                break;
            // Both save buttons run the same saveChanges. Saving from the avatar tab therefore
            // also sends any changed about text or password typed on the details tab, and the
            // details save also uploads a previewed avatar.
            case R.id.okay_edit:
                profileDialog.saveChanges(resultCallback);
                break;
            // Cancel only dismisses the dialog. Flags, the picked image and imageUri stay as they
            // are, and the next createDialog call starts from freshly inflated views.
            case R.id.cancel_edit:
                editDialog.dismiss();
                break;
            case R.id.okay_avatar_edit:
                profileDialog.saveChanges(resultCallback);
                break;
            case R.id.cancel_avatar_edit:
                editDialog.dismiss();
                break;
            default:
        }
    }
}
