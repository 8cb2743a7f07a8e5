/*
 * Receives the reply to one profile edit request and marks that request as no longer pending in
 * the dialog, however it ended, then reruns the completion check. A flag set to true here means
 * finished, not that the change succeeded.
 */
package com.beltavik.ytslite.activities.dialog;

import com.beltavik.ytslite.api2.RequestType;
import com.beltavik.ytslite.callback.ResponseCallback;
import com.beltavik.ytslite.listener.ResultCallback;
import com.beltavik.ytslite.model.UserProfile;
import com.beltavik.ytslite.response.Response2;

import retrofit.RetrofitError;

class EditProfileApiCallback implements ResponseCallback<Response2<UserProfile>> {
    final EditProfileDialog profileDialog;
    final ResultCallback resultCallback;


    EditProfileApiCallback(EditProfileDialog editProfileDialog, ResultCallback resultCallback) {
        profileDialog = editProfileDialog;
        this.resultCallback = resultCallback;
    }

    public void onSuccess(Response2<UserProfile> userProfileResponse) {
        // The request type comes back as the second item of the response pair. A type not listed
        // here sets no flag but still triggers the check below.
        switch ((RequestType) userProfileResponse.getPair().getSecond()) {
            case EDIT_ABOUT_TEXT:
                profileDialog.aboutChanged = true;
                profileDialog.activity.showToast("About you information edited..");
                break;
            case EDIT_PASSWORD:
                profileDialog.passwordChanged = true;
                profileDialog.activity.showToast("Password changed..");
                break;
            case EDIT_AVATAR:
                profileDialog.avatarChanged = true;
                profileDialog.activity.showToast("Avatar changed..");
                break;
            default:
        }
        // Every outcome calls onResult, so the dialog can close as soon as the last pending flag
        // turns true.
        resultCallback.onResult(null);
    }

    public void onMessage(String message, Object tag) {
        // A server message still counts as a finished request. The flag is set to true so the
        // dialog is not held open, and the message goes to debug output.
        switch ((RequestType) tag) {
            case EDIT_ABOUT_TEXT:
                profileDialog.aboutChanged = true;
                profileDialog.activity.showToast("Unable to edit about you information..");
                break;
            case EDIT_PASSWORD:
                profileDialog.passwordChanged = true;
                profileDialog.activity.showToast("Unable to change password..");
                break;
            case EDIT_AVATAR:
                profileDialog.avatarChanged = true;
                profileDialog.activity.showToast("Unable to changed avatar..");
                break;
            default:
        }
        profileDialog.activity.debug(message);
        resultCallback.onResult(null);
    }

    public void onFailure(RetrofitError error, Object tag) {
        // A transport failure sets all three flags at once, whatever other requests are still
        // outstanding, so the check that follows closes the dialog.
        profileDialog.aboutChanged = true;
        profileDialog.passwordChanged = true;
        profileDialog.avatarChanged = true;
        profileDialog.activity.showCenteredToast("Server is unreachable...");
        profileDialog.activity.debug(error.getMessage());
        resultCallback.onResult(null);
    }
}
