package com.beltavik.ytslite.api.service;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.api.response.DataResponse;
import com.beltavik.ytslite.model.UserDetails;

/* package-private */ class UserDetailsToken extends TypeToken<DataResponse<UserDetails>> {

    /**
     * getType() returns DataResponse<UserDetails>, the key UserDetailsDeserializer is registered
     * under.
     */
    final ApiService owner;

    /* package-private */ UserDetailsToken(ApiService owner) {

        this.owner = owner;
    }
}
