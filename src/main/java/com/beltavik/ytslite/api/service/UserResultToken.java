package com.beltavik.ytslite.api.service;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.model.UserProfile;

/* package-private */ class UserResultToken extends TypeToken<Response2<UserProfile>> {

    /**
     * Subclassing keeps Response2<UserProfile> at runtime; getType() returns it as a Gson key.
     */
    final ApiService owner;

    /* package-private */ UserResultToken(ApiService owner) {

        this.owner = owner;
    }
}
