package com.beltavik.ytslite.custom_ui.pull_and_load_listview;

/**
 * HomeRefreshListener implements this and reports the end of a refresh through onRefreshComplete.
 */
public interface OnRefreshListener {
	
	/**
	 * Called when the list should reload its contents.
	 */
	public void onRefresh();
	
}
