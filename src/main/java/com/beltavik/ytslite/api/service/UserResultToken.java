package com.beltavik.ytslite.api.service;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.api.response.DataResponse;
import com.beltavik.ytslite.model.UserProfile;

/* package-private */ class UserResultToken extends TypeToken<DataResponse<UserProfile>> {

    /**
     * Subclassing keeps DataResponse<UserProfile> at runtime; getType() returns it as a Gson key.
     */
    final ApiService owner;

    /* package-private */ UserResultToken(ApiService owner) {

        this.owner = owner;
    }
}
