/*
 * Starts one activity from another with the app's open and close animations, and can also finish
 * the caller.
 */
package com.beltavik.ytslite.activities.dialog;

import android.app.Activity;
import android.content.Intent;

import com.light.sir.yl.R;

public class ActivityNavigator {
    public static void launchActivity(Activity from, Class<?> to, boolean finishCurrent) {
        Intent intent = new Intent(from, to);
        from.startActivity(intent);
        // overridePendingTransition must come right after startActivity to apply to that
        // transition.
        from.overridePendingTransition(R.anim.open_next, R.anim.close_main);
        if (finishCurrent) {
            from.finish();
        }
    }
}
