package com.beltavik.ytslite.custom_ui.pull_and_load_listview;

import android.view.View;

/**
 * Footer tap starts a refresh by hand, the same way a pull does.
 */
class FooterClickListener implements View.OnClickListener {

	final PullToRefreshListView listView;
	
	FooterClickListener(final PullToRefreshListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void onClick(View v) {
		// While refreshState is 4, taps are ignored so no second refresh starts.
		if (listView.refreshState != 4) {
			this.listView.prepareForRefresh();
			this.listView.onRefresh();
		}
	}
	
}
