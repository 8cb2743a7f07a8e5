package com.beltavik.ytslite.api.service;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.api.response.DataResponse;
import com.beltavik.ytslite.model.Movie;

/* package-private */ class MovieDetailToken extends TypeToken<DataResponse<Movie>> {

    /**
     * getType() returns DataResponse<Movie>, the key MovieDeserializer is registered under in
     * ApiService.
     */
    final ApiService owner;

    /* package-private */ MovieDetailToken(ApiService owner) {

        this.owner = owner;
    }
}
