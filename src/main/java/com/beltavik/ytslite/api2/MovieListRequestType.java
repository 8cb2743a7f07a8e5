/*
 * Captures Response2<List<Movie>> as a runtime Type for Gson, so list elements become Movie
 * objects; owner is unused here.
 */
package com.beltavik.ytslite.api2;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.model.Movie;

class MovieListRequestType extends TypeToken<Response2<List<Movie>>> {

	final MovieListApiCallback owner;

	MovieListRequestType(MovieListApiCallback owner) {
		this.owner = owner;
	}
}
