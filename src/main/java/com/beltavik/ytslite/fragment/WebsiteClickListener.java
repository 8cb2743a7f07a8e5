package com.beltavik.ytslite.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * On click, starts an ACTION_VIEW activity from the fragment for the current movie's URL, so movie
 * must be set.
 */
class WebsiteClickListener implements View.OnClickListener {
    final MovieDetailSummaryFragment fragment;

    WebsiteClickListener(MovieDetailSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(fragment.movie.getUrl())));
    }
}
