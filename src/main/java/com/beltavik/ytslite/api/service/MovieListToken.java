package com.beltavik.ytslite.api.service;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.model.Movie;

import java.util.List;

/* package-private */ class MovieListToken extends TypeToken<Response2<List<Movie>>> {

    /**
     * getType() returns Response2<List<Movie>>, the exact key MovieListDeserializer is
     * registered under.
     */
    final ApiService owner;

    /* package-private */ MovieListToken(ApiService owner) {

        this.owner = owner;
    }
}
