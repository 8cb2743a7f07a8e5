/*
 * Keeps the search controller's minimum rating in step with the rating spinner.
 */
package com.beltavik.ytslite.activities.dialog;

import android.view.View;
import android.widget.AdapterView;

class RatingSelectedListener implements AdapterView.OnItemSelectedListener {

	final SearchController controller;
	
	RatingSelectedListener(SearchController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// A label with a plus is parsed after the plus is removed, so "7+" gives 7; a label
		// without one sets 0. The rest of the label must be a whole number, or Integer.valueOf
		// throws.
		if (controller.ratingSpinner.getSelectedItem().toString().contains("+")) {
			controller.minRating = Integer.valueOf(controller.ratingSpinner.getSelectedItem().toString().trim()
					.replace("+", ""));
		} else controller.minRating = 0;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
