/*
 * Callbacks a ConnectivityReceiver fires when the connection state flips.
 */
package com.beltavik.ytslite.api2;

public interface ConnectivityListener {

    void onConnected();

    void onDisconnected();
}
