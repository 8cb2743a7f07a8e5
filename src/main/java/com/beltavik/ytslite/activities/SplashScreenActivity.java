package com.beltavik.ytslite.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.light.sir.yl.R;

/**
 * Launcher screen. It shows the logo for a moment, then SplashNavigationTask opens HomeActivity.
 */
public class SplashScreenActivity extends Activity {

    private static final long SPLASH_DELAY = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigationTask(this), SPLASH_DELAY);
    }
}
