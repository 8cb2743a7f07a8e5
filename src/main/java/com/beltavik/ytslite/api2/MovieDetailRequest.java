/*
 * Fetches one movie's details through ApiService and hands the Movie, or null on any failure, to a
 * ResultCallback via MovieDetailCallback. Callers chain the setters, then call fetch. The idle
 * flag, shared with the callback, drops fetch calls made while one is in flight. The optional
 * loading view stays visible until the answer arrives.
 */
package com.beltavik.ytslite.api2;

import android.view.View;

import com.beltavik.ytslite.callback.ResponseCallback;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.api.service.ApiService;
import com.beltavik.ytslite.listener.ResultCallback;
import com.beltavik.ytslite.model.Movie;

public class MovieDetailRequest {
    private ApiService apiService;
    ResultCallback callback;
    View loadingView;
    /**
     * Blocks overlapping fetches. It becomes false when fetch sends and true again when the answer,
     * or its failure, arrives.
     */
    boolean idle = true;
    /**
     * Stays 0 when setMovieId is never called.
     */
    private long movieId;
    private boolean withImages, withCast;

    public MovieDetailRequest(ApiService apiService) {
        this.apiService = apiService;
    }

    public MovieDetailRequest setMovieId(long movieId) {
        this.movieId = movieId;
        return this;
    }

    public MovieDetailRequest setLoadingView(View loadingView) {
        this.loadingView = loadingView;
        return this;
    }

    public MovieDetailRequest setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public MovieDetailRequest setWithImagesAndCast(boolean withImages, boolean withCast) {
        this.withImages = withImages;
        this.withCast = withCast;
        return this;
    }

    /**
     * One callback object serves every fetch of this request. It reads callback, loadingView and
     * idle through the package-private fields.
     */
    private ResponseCallback<Response2<Movie>> responseCallback = new MovieDetailCallback(this);

    public void fetch() {
        if (idle) {
            idle = false;
            if (loadingView != null)
                loadingView.setVisibility(View.VISIBLE);
            apiService.fetchMovieDetail(RequestType.MOVIE_DETAILS, movieId, withImages, withCast, responseCallback);
        }
    }
}
