/*
 * Opens the trailer by building a YouTube watch url from the fragment's movie trailer code. It
 * then starts an ACTION_VIEW intent from the fragment, so the system chooses the app.
 */
package com.beltavik.ytslite.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the movie's trailer with ACTION_VIEW in whatever app handles it.
 */
class YoutubeClickListener implements View.OnClickListener {
    final MovieDetailSummaryFragment fragment;

    YoutubeClickListener(MovieDetailSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The movie is read at click time, so the url uses whatever movie the fragment holds then.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=" + fragment.movie.getYtTrailerCode())));
    }
}
