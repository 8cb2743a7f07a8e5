/*
 * Negative-button handler built by AppUtils.showConfirmDialog. Each click sends the stored cancel
 * result, wrapped in a DialogResultEvent, to the stored callback, which must not be null.
 */
package com.beltavik.ytslite.api2;

import android.content.DialogInterface;

import com.beltavik.ytslite.listener.ResultCallback;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final ResultCallback listener;
    final DialogResult cancelResult;

    DialogCancelListener(ResultCallback listener, DialogResult cancelResult) {
        this.listener = listener;
        this.cancelResult = cancelResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onResult(new DialogResultEvent(cancelResult));
    }
}
