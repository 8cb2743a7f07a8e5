/*
 * Ad callbacks for the summary fragment. After the base AdListener handling runs, a loaded ad
 * makes the container visible and a failed load hides it.
 */
package com.beltavik.ytslite.fragment;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class SummaryAdListener extends AdListener {
    final MovieDetailSummaryFragment fragment;

    SummaryAdListener(MovieDetailSummaryFragment fragment) {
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
