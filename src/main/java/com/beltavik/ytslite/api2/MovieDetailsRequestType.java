package com.beltavik.ytslite.api2;

import com.google.a.c.a_2;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.model.UserDetails;

/**
 * A concrete type argument keeps Response2<UserDetails> readable through reflection despite
 * erasure.
 */
class MovieDetailsRequestType extends a_2<Response2<UserDetails>> {

	final MovieDetailsRequest x;

	MovieDetailsRequestType(MovieDetailsRequest x) {
		this.x = x;
	}
}
