/*
 * Captures Response2<UserProfile> as a runtime Type so Gson can build the typed envelope; owner is
 * not read.
 */
package com.beltavik.ytslite.api2;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.model.UserProfile;

class UserProfileRequestType extends TypeToken<Response2<UserProfile>> {

	final UserProfileRequest owner;

	UserProfileRequestType(UserProfileRequest owner) {
		this.owner = owner;
	}
}
