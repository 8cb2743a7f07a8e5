package com.beltavik.ytslite.listener;

/**
 * Receives the outcome of a request or a dialog; what result holds depends on the caller.
 */
public interface ResultCallback {

    void onResult(Object result);
}
