// Stand-in for the Flurry analytics SDK (com.flurry.android), which is not available here.
// Analytics can't be reached from this environment, so every call is a no-op.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void init(Context context, String apiKey) {
    }

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }

    public static void logEvent(String eventName) {
    }
}
