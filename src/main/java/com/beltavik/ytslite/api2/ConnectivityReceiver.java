/*
 * Tracks whether the device is online and calls a ConnectivityListener only when that state
 * changes. checkConnectivity polls ConnectivityManager for the active network. onReceive reacts to
 * the broadcast's no-connectivity flag. Both paths flip the same flag.
 */
package com.beltavik.ytslite.api2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityReceiver extends BroadcastReceiver {
    private final ConnectivityManager connectivityManager;
    /**
     * Static, so every receiver instance reads and changes one shared state.
     */
    private static boolean connected = false;
    private ConnectivityListener listener;

    /**
     * The first check runs before a listener can be set, so it updates the flag without notifying
     * anyone.
     */
    public ConnectivityReceiver(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        checkConnectivity();
    }

    public void checkConnectivity() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null
                && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            if (!connected) {
                connected = true;
                if (listener != null) {
                    listener.onConnected();
                }
            }
        } else if (connected) {
            connected = false;
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void setListener(ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing EXTRA_NO_CONNECTIVITY reads as false, so a broadcast without it marks the
        // device connected.
        if (connected && intent.getBooleanExtra(
                ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            connected = false;
            if (listener != null) {
                listener.onDisconnected();
            }
        } else if (!connected
                && !intent.getBooleanExtra(
                ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            connected = true;
            if (listener != null) {
                listener.onConnected();
            }
        }
    }
}
