package com.beltavik.ytslite.api.service;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.model.Review;

import java.util.List;

/* package-private */ class ReviewListToken extends TypeToken<Response2<List<Review>>> {

    /**
     * getType() returns Response2<List<Review>>, matched exactly when Gson picks
     * ReviewListDeserializer.
     */
    final ApiService owner;

    /* package-private */ ReviewListToken(ApiService owner) {

        this.owner = owner;
    }
}
