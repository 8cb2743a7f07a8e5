/*
 * Builds the reset-password dialog and sends the reset request. createDialog must run before
 * resetPassword, because it binds the two password fields that the click listener and the request
 * read. The button's listener checks that the fields match and then calls resetPassword, whose
 * answer reaches DismissDialogCallback to close the dialog on success.
 */
package com.beltavik.ytslite.activities.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.light.sir.yl.R;
import com.beltavik.ytslite.api2.RequestType;
import com.beltavik.ytslite.base.BaseActivity;
import com.beltavik.ytslite.listener.ResultCallback;

public class ChangePasswordDialog {

	private String resetCode;
	EditText newPasswordField;
	BaseActivity activity;
	private Button changeButton;
	EditText confirmPasswordField;
	
	public ChangePasswordDialog(BaseActivity activity, String resetCode) {
		this.activity = activity;
		this.resetCode = resetCode;
	}
	
	/**
	 * Sends the stored reset code with the trimmed new password; ResetPasswordCallback gets the
	 * answer and passes true or false on to the given callback.
	 */
	final void resetPassword(final ResultCallback callback) {		
		activity.getApi().resetPassword(RequestType.RESET_PASSWORD, resetCode, 
				newPasswordField.getText().toString().trim(), "YOUR_APP_KEY", 
				new ResetPasswordCallback(this, callback));
	}
	
	
	public Dialog createDialog() {
		
		//dialog builder
		AlertDialog.Builder resetPass = new AlertDialog.Builder(activity);
		
		//layout
		View dialogLayout = activity.getLayoutInflater().inflate(R.layout.dialog_change_password, null);
		resetPass.setView(dialogLayout);
		
		//password fields and button
		newPasswordField = (EditText) dialogLayout.findViewById(R.id.change_new_password);
		confirmPasswordField = (EditText) dialogLayout.findViewById(R.id.change_confirm_password);
		changeButton = (Button) dialogLayout.findViewById(R.id.button_change_password);
		
		AlertDialog dialog = resetPass.create();
		dialog.setTitle("Reset password");
		
		// The callback holds this dialog, so a true result from the request can dismiss it.
		ResultCallback callback = new DismissDialogCallback(this, dialog);
		changeButton.setOnClickListener(new ChangePasswordClickListener(this, callback));

		return dialog;
	}
	
}
