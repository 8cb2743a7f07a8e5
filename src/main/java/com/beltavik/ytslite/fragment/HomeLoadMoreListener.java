/*
 * Handles a load-more request from the list by rechecking connectivity, then asking the shared
 * loader for the next page in LOAD_MORE mode. Offline, it calls onLoadComplete at once so the
 * list's loading flag clears and a later scroll can retry, then shows a toast.
 */
package com.beltavik.ytslite.fragment;

import com.light.sir.yl.R;
import com.beltavik.ytslite.api2.LoadMode;
import com.beltavik.ytslite.custom_ui.pull_and_load_listview.OnLoadMoreListener;

class HomeLoadMoreListener implements OnLoadMoreListener {

    final HomeFragment fragment;

    HomeLoadMoreListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.homeActivity.getConnectivityReceiver().checkConnectivity();
        if (fragment.homeActivity.isConnected()) {
            fragment.movieLoader.setLoadMode(LoadMode.LOAD_MORE);
            fragment.movieLoader.load();
        } else {
            fragment.listView.onLoadComplete();
            fragment.showToast(fragment.getString(R.string.no_internet_connection));
        }
    }
}
