/*
 * Static wrappers over Android's Log.i and Log.e that catch a NullPointerException from the
 * logging call and print its stack trace rather than letting it propagate.
 */
package com.beltavik.ytslite.logging;

import android.util.Log;

/**
 * Simple logger class.
 */
public class Logger {

    public static void info(String tag, String information) {
        try {
            Log.i(tag, information);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void error(String tag, String information) {
        try {
            Log.e(tag, information);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
