/*
 * Runs a search on any editor action from the search field, then hides the keyboard and toggles
 * the menu.
 */
package com.beltavik.ytslite.activities.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

import com.beltavik.ytslite.api2.AppUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchController controller;
	
	SearchEditorActionListener(SearchController controller) {
		this.controller = controller;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		controller.performSearch();
		AppUtils.hideKeyboard(controller.context);
		controller.slidingMenu.toggle(true);
		// Returning true marks the action as consumed, whatever the actionId or key event.
		return true;
	}

}
