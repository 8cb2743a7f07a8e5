/*
 * Turns the answer to the reset request into a toast and a true or false result for the waiting
 * callback. Success passes true, while a server message or a request failure passes false.
 */
package com.beltavik.ytslite.activities.dialog;

import com.light.sir.yl.R;
import com.beltavik.ytslite.callback.ResponseCallback;
import com.beltavik.ytslite.listener.ResultCallback;
import com.beltavik.ytslite.response.Response2;

import retrofit.RetrofitError;

class ResetPasswordCallback implements ResponseCallback<Response2<Object>> {

	final ChangePasswordDialog owner;
	final ResultCallback callback;
	
	ResetPasswordCallback(ChangePasswordDialog owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(Response2<Object> response) {
		owner.activity.debug(response.getStatus().getMessage());
		owner.activity.showCenteredToast(response.getStatus().getMessage());
		callback.onResult(true);
	}

	@Override
	public void onMessage(String message, Object tag) {
		owner.activity.logInfo(tag.toString(), message);
		callback.onResult(false);
		
		// One known server message is replaced with a hint to use the newest reset email; any
		// other message is shown as received.
		if (message.equals("Could not find specified reset code")) {
			owner.activity.showCenteredToast("Reset code is not the latest code.. "
					+ "\nPlease check for the latest reset request email");
		} else owner.activity.showCenteredToast(message);
	}

	@Override
	public void onFailure(RetrofitError error, Object tag) {
		owner.activity.logInfo(tag.toString(), error.getMessage());
		// The error's own text goes only to the log; the user sees a fixed string resource.
		owner.activity.showCenteredToast(owner.activity.getResources().getString(R.string.retrofit_null_body_error));
		callback.onResult(false);
	}

}
