package com.beltavik.ytslite.api2;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.beltavik.ytslite.callback.ResponseCallback;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.model.Movie;

import retrofit.RetrofitError;

/**
 * Fills the owning MovieListRequest from a list response. Every outcome ends in
 * listener.onResult, where null means failure.
 */
class MovieListCallback implements ResponseCallback<Response2<List<Movie>>> {

    final MovieListRequest request;

    MovieListCallback(MovieListRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(Response2<List<Movie>> response) {
        request.applyPaging(response.getInfo());

        request.ready = true;
        // A fresh list replaces the earlier movies rather than appending to them.
        request.movies = new ArrayList<>();

        List<Movie> movies = response.getData();
        request.movies.addAll(movies);

        if (request.loadingView != null) {
            request.loadingView.setVisibility(View.GONE);
        }

        // Runs last so the listener sees paging, ready and movies already set.
        request.listener.onResult(request.listResult());
    }

    @Override
    public void onMessage(String message, Object tag) {
        // A failed page can be loaded again. A failed refresh has already reset paging to the
        // first page, so only another refresh goes on from there.
        request.ready = request.loadMode == LoadMode.LOAD_MORE;
        if (request.loadingView != null) {
            request.loadingView.setVisibility(View.GONE);
        }

        request.listener.onResult(null);
    }

    @Override
    public void onFailure(RetrofitError error, Object tag) {
        request.ready = request.loadMode == LoadMode.LOAD_MORE;
        if (request.loadingView != null) {
            request.loadingView.setVisibility(View.GONE);
        }

        request.listener.onResult(null);
    }
}
