/*
 * Closes the password dialog when the reset answer is true; false leaves it open so the user can
 * try again.
 */
package com.beltavik.ytslite.activities.dialog;

import android.app.AlertDialog;

import com.beltavik.ytslite.listener.ResultCallback;

class DismissDialogCallback implements ResultCallback {

	final ChangePasswordDialog owner;
	final AlertDialog dialog;
	
	DismissDialogCallback(ChangePasswordDialog owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onResult(Object result) {
		// The result is unboxed as a Boolean, so it must be a non-null Boolean.
		if ((Boolean) result) dialog.dismiss();
	}

}
