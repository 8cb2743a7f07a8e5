/*
 * Captures Response2<UserDetails> as a runtime Type so Gson can build the typed envelope; owner is
 * not read.
 */
package com.beltavik.ytslite.api2;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.model.UserDetails;

class UserDetailsRequestType extends TypeToken<Response2<UserDetails>> {

	final UserDetailsRequest owner;

	UserDetailsRequestType(UserDetailsRequest owner) {
		this.owner = owner;
	}
}
