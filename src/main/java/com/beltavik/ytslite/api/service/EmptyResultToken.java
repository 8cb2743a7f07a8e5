package com.beltavik.ytslite.api.service;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.response.Response2;

/* package-private */ class EmptyResultToken extends TypeToken<Response2<Object>> {

    /**
     * getType() returns Response2<Object>, the key for the action-response deserializers.
     */
    final ApiService owner;

    /* package-private */ EmptyResultToken(ApiService owner) {

        this.owner = owner;
    }
}
