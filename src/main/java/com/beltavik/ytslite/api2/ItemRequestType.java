/*
 * Captures Response2<Movie> as a runtime Type for Gson; the stored owner is not read.
 */
package com.beltavik.ytslite.api2;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.model.Movie;

class ItemRequestType extends TypeToken<Response2<Movie>> {

	final ItemRequest owner;

	ItemRequestType(ItemRequest owner) {
		this.owner = owner;
	}
}
