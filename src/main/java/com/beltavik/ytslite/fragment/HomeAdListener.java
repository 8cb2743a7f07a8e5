/*
 * Shows the home screen's banner ad view once an ad loads and hides it when loading fails, so a
 * failed ad takes no space.
 */
package com.beltavik.ytslite.fragment;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class HomeAdListener extends AdListener {

    final HomeFragment fragment;

    HomeAdListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        fragment.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        fragment.adView.setVisibility(View.VISIBLE);
    }
}
