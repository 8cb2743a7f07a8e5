package com.beltavik.ytslite.api.service;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.model.UserDetails;

/* package-private */ class UserDetailsToken extends TypeToken<Response2<UserDetails>> {

    /**
     * getType() returns Response2<UserDetails>, the key UserDetailsDeserializer is registered
     * under.
     */
    final ApiService owner;

    /* package-private */ UserDetailsToken(ApiService owner) {

        this.owner = owner;
    }
}
