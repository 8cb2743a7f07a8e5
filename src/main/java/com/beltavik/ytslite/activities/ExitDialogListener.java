/*
 * Handles the exit confirmation dialog's result for HomeActivity. OK marks the exit as confirmed,
 * dismisses the dialog and closes the activity; any other result leaves everything as it is.
 */
package com.beltavik.ytslite.activities;

import com.beltavik.ytslite.api2.DialogResultEvent;
import com.beltavik.ytslite.listener.ResultCallback;

class ExitDialogListener implements ResultCallback
{
	final HomeActivity activity;

	ExitDialogListener(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(Object result)
	{
		DialogResultEvent event = (DialogResultEvent) result;
		
		switch (event.result) {
			case DIALOG_OKAY:
				// Must be set before finish, because HomeActivity.finish closes only when this
				// flag is true and otherwise shows the dialog again.
				activity.exitConfirmed = true;
				activity.exitDialog.dismiss();
				activity.finish();
				break;

			default:
				break;
		
		}
	}

}
