package com.beltavik.ytslite.api.service;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.api.response.DataResponse;
import com.beltavik.ytslite.model.Movie;

import java.util.List;

/* package-private */ class MovieListToken extends TypeToken<DataResponse<List<Movie>>> {

    /**
     * getType() returns DataResponse<List<Movie>>, the exact key MovieListDeserializer is
     * registered under.
     */
    final ApiService owner;

    /* package-private */ MovieListToken(ApiService owner) {

        this.owner = owner;
    }
}
