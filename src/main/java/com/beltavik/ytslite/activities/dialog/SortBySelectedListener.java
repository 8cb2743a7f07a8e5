/*
 * Maps the chosen position of the sort spinner to the matching API sort value in the controller.
 */
package com.beltavik.ytslite.activities.dialog;

import android.view.View;
import android.widget.AdapterView;

class SortBySelectedListener implements AdapterView.OnItemSelectedListener {

	final SearchController controller;
	
	SortBySelectedListener(SearchController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes sortByOptions directly, so position 2 picks its third entry.
		controller.sortBy = controller.sortByOptions[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
