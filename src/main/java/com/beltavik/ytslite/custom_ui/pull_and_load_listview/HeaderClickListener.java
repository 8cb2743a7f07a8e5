package com.beltavik.ytslite.custom_ui.pull_and_load_listview;

import android.view.View;

/**
 * Header tap starts a refresh by hand, the same way a pull does.
 */
class HeaderClickListener implements View.OnClickListener {

	final PullToRefreshListView listView;
	
	HeaderClickListener(final PullToRefreshListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void onClick(View v) {
		// While refreshing, taps are ignored so no second refresh starts.
		if (listView.refreshState != PullToRefreshListView.REFRESHING) {
			this.listView.prepareForRefresh();
			this.listView.onRefresh();
		}
	}
	
}
