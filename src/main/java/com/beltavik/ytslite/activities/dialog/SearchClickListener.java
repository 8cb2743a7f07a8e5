/*
 * Runs the search from the button, then hides the keyboard and toggles the sliding menu, the same
 * steps SearchEditorActionListener takes for a keyboard action.
 */
package com.beltavik.ytslite.activities.dialog;

import android.view.View;

import com.beltavik.ytslite.api2.AppUtils;

class SearchClickListener implements View.OnClickListener {
	
	final SearchController controller;
	
	SearchClickListener(SearchController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onClick(View v) {
		controller.performSearch();
		AppUtils.hideKeyboard(controller.context);
		controller.slidingMenu.toggle(true);
	}
	
}
