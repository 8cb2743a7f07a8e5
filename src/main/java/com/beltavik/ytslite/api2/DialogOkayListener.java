/*
 * Positive-button handler built by AppUtils.showConfirmDialog. Each click sends the stored okay
 * result, wrapped in a DialogResultEvent, to the stored callback, without checking which button
 * fired.
 */
package com.beltavik.ytslite.api2;

import android.content.DialogInterface;

import com.beltavik.ytslite.listener.ResultCallback;

final class DialogOkayListener implements DialogInterface.OnClickListener {
    final ResultCallback listener;
    final DialogResult okayResult;

    DialogOkayListener(ResultCallback listener, DialogResult okayResult) {
        this.listener = listener;
        this.okayResult = okayResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onResult(new DialogResultEvent(okayResult));
    }
}
