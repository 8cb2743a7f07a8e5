/*
 * Handles a refresh from the list by rechecking connectivity, then reloading through the shared
 * loader in REFRESH mode. Offline, it calls onRefreshComplete at once so the list's refresh is
 * ended rather than left running, then shows a toast.
 */
package com.beltavik.ytslite.fragment;

import com.light.sir.yl.R;
import com.beltavik.ytslite.api2.LoadMode;
import com.beltavik.ytslite.custom_ui.pull_and_load_listview.OnRefreshListener;

class HomeRefreshListener implements OnRefreshListener {

    final HomeFragment fragment;

    HomeRefreshListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.homeActivity.getConnectivityReceiver().checkConnectivity();
        if (fragment.homeActivity.isConnected()) {
            fragment.movieLoader.setLoadMode(LoadMode.REFRESH);
            fragment.movieLoader.load();
        } else {
            fragment.listView.onRefreshComplete();
            fragment.showToast(fragment.getString(R.string.no_internet_connection));
        }
    }
}
