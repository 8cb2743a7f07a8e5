/*
 * Callback that the list calls once the user scrolls to its last row.
 */
package com.beltavik.ytslite.custom_ui.pull_and_load_listview;

public interface OnLoadMoreListener {
	public void onLoadMore();
}
