package com.beltavik.ytslite.api2;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.model.UserDetails;

/**
 * A concrete type argument keeps Response2<UserDetails> readable through reflection despite
 * erasure.
 */
class MovieDetailsRequestType extends TypeToken<Response2<UserDetails>> {

	final MovieDetailsRequest x;

	MovieDetailsRequestType(MovieDetailsRequest x) {
		this.x = x;
	}
}
