package com.beltavik.ytslite.api.service;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.model.Movie;

/* package-private */ class MovieDetailToken extends TypeToken<Response2<Movie>> {

    /**
     * getType() returns Response2<Movie>, the key MovieDeserializer is registered under in
     * ApiService.
     */
    final ApiService owner;

    /* package-private */ MovieDetailToken(ApiService owner) {

        this.owner = owner;
    }
}
