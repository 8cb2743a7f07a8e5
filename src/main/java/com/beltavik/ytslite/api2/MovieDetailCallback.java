package com.beltavik.ytslite.api2;

import android.view.View;

import com.beltavik.ytslite.callback.ResponseCallback;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.model.Movie;

import retrofit.RetrofitError;

/**
 * Passes every outcome to the request's callback. Only success carries data; the other outcomes
 * pass null, which the receiver treats as an error. Every outcome lets the request fetch again.
 */
class MovieDetailCallback implements ResponseCallback<Response2<Movie>> {
    final MovieDetailRequest request;

    MovieDetailCallback(MovieDetailRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(Response2<Movie> response) {
        // Reset before the callback runs, so the callback may start another fetch.
        request.idle = true;
        if (request.loadingView != null)
            request.loadingView.setVisibility(View.GONE);
        request.callback.onResult(response.getData());
    }

    @Override
    public void onMessage(String message, Object tag) {
        request.idle = true;
        if (request.loadingView != null)
            request.loadingView.setVisibility(View.GONE);
        request.callback.onResult(null);
    }

    @Override
    public void onFailure(RetrofitError error, Object tag) {
        request.idle = true;
        if (request.loadingView != null)
            request.loadingView.setVisibility(View.GONE);
        request.callback.onResult(null);
    }
}
