package com.beltavik.ytslite.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Class to handle the access to the Environment meta-data (defined in the AndroidManifest).
 */
public class EnvironmentConfig {
    /**
     * Used only as the log tag for the two failure messages in loadEnvironment.
     */
    private static final String TAG = EnvironmentConfig.class.getName();

    /** String value of which environment we're currently running in */
    private static String environment;

    /**
     * Loads the environment from the application meta-data.
     */
    public static void loadEnvironment(Context context) {
        // A manifest without any meta-data leaves appInfo.metaData null, so getString throws; both
        // failures are logged and leave the environment unchanged.
        try {
            ApplicationInfo appInfo = context
                    .getPackageManager()
                    .getApplicationInfo(
                            context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = appInfo.metaData;
            String environmentString = metaData.getString("com.beltavik.ytslite.environment");
            // A missing key stores null here, so getEnvironment tries the manifest again on its
            // next call.
            setEnvironment(environmentString);
        } catch (PackageManager.NameNotFoundException nnfe) {
            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + nnfe.getMessage());
        } catch (NullPointerException npe) {
            Log.e(TAG, "Failed to load meta-data, NullPointer: " + npe.getMessage());
        }
    }

    /**
     * Allows calling code to programmatically override the environment.
     */
    public static void setEnvironment(String environmentString) {
        environment = environmentString;
    }

    /**
     * Returns the environment, loading it from the meta-data if it is not set yet.
     */
    public static String getEnvironment(Context context) {
        // null means not loaded yet, so setEnvironment(null) makes the next call read the manifest
        // again.
        if (environment == null) {
            loadEnvironment(context);
        }
        return environment;
    }
}
