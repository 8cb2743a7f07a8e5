/*
 * Handles the change button: it compares the trimmed new and confirm fields and asks the dialog to
 * send the reset only when they match, otherwise showing a toast.
 */
package com.beltavik.ytslite.activities.dialog;

import android.view.View;

import com.beltavik.ytslite.listener.ResultCallback;

class ChangePasswordClickListener implements View.OnClickListener {

	final ChangePasswordDialog owner;
	final ResultCallback callback;
	
	ChangePasswordClickListener(ChangePasswordDialog owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		String newPassword = owner.newPasswordField.getText().toString().trim();
		String confirm = owner.confirmPasswordField.getText().toString().trim();
		// Both values are trimmed first, so entries that differ only in outer spaces count as a
		// match.
		if (newPassword.equals(confirm)) {
			owner.resetPassword(callback);
		} else owner.activity.showCenteredToast("Confirm password did not match password");
	}

}
