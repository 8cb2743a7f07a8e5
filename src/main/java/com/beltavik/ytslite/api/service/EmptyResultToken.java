package com.beltavik.ytslite.api.service;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.api.response.DataResponse;

/* package-private */ class EmptyResultToken extends TypeToken<DataResponse<Object>> {

    /**
     * getType() returns DataResponse<Object>, the key for the action-response deserializers.
     */
    final ApiService owner;

    /* package-private */ EmptyResultToken(ApiService owner) {

        this.owner = owner;
    }
}
