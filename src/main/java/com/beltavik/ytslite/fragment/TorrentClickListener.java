/*
 * Opens the torrent URL for the pressed quality button, reading the fragment's torrentLinks. The
 * 720p button uses entry 0 and the 1080p button entry 1. Other view ids do nothing.
 */
package com.beltavik.ytslite.fragment;

import android.view.View;

import com.light.sir.yl.R;
import com.beltavik.ytslite.api2.AppUtils;

class TorrentClickListener implements View.OnClickListener {
    final MovieDetailSummaryFragment fragment;

    TorrentClickListener(MovieDetailSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.movie_detail_torrent_720p:
                AppUtils.openUrl(fragment.getActivity(), fragment.torrentLinks[0]);
                break;
            case R.id.movie_detail_torrent_1080p:
                AppUtils.openUrl(fragment.getActivity(), fragment.torrentLinks[1]);
                break;
        }
    }
}
