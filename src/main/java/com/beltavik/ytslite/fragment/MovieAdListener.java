/*
 * Shows the detail screen's ad container once an ad loads and hides it when loading fails, so a
 * failed ad leaves no empty slot.
 */
package com.beltavik.ytslite.fragment;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class MovieAdListener extends AdListener {

    final MovieDetailFragment fragment;

    MovieAdListener(final MovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        fragment.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        fragment.adContainer.setVisibility(View.VISIBLE);
    }
}
