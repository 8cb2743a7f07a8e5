/*
 * Callback for the user profile load. On success it hands the returned movie list to the photo
 * adapter; messages and failures are ignored.
 */
package com.beltavik.ytslite.activities;

import android.view.View;

import com.beltavik.ytslite.model.UserDetails;
import com.beltavik.ytslite.callback.ResponseCallback;
import com.beltavik.ytslite.response.Response2;

import retrofit.RetrofitError;

class UserProfileLoadCallback implements ResponseCallback<Response2<UserDetails>> {
    final UserProfileActivity activity;


    UserProfileLoadCallback(UserProfileActivity userProfileActivity) {
        activity = userProfileActivity;
    }

    public void onSuccess(Response2<UserDetails> response) {
        // An empty list leaves noDownloadsView untouched, and nothing here ever shows it again.
        // The adapter still receives the list, empty or not.
        if (response.getData().getMovies().size() != 0) {
            activity.noDownloadsView.setVisibility(View.GONE);
        }
        activity.photoAdapter.setItems(response.getData().getMovies());
    }

    public void onMessage(String message, Object tag) {
    }

    public void onFailure(RetrofitError error, Object tag) {
    }
}
