/*
 * Receives the detail request's result for a MovieDetailSummaryFragment and does nothing once the
 * fragment has no host. A Movie is stored, given to the host MovieDetailActivity, drawn if the
 * fragment is visible, and posted as a sticky MOVIE_DATA_UPDATE. Null makes the host show the
 * null-body error string.
 */
package com.beltavik.ytslite.fragment;

import com.light.sir.yl.R;
import com.beltavik.ytslite.activities.MovieDetailActivity;
import com.beltavik.ytslite.api2.EventMessage;
import com.beltavik.ytslite.api2.EventType;
import com.beltavik.ytslite.listener.ResultCallback;
import com.beltavik.ytslite.model.Movie;

class MovieDataCallback implements ResultCallback {
    final MovieDetailSummaryFragment fragment;

    MovieDataCallback(MovieDetailSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data) {
        if (fragment.getActivity() != null) {
            if (data != null) {
                fragment.movie = (Movie) data;
                ((MovieDetailActivity) fragment.getActivity()).setMovie(fragment.movie);
                if (fragment.isVisible()) {
                    fragment.populateViews();
                }
                EventMessage.post(fragment.getActivity(), new EventMessage(EventType.MOVIE_DATA_UPDATE, fragment.movie));
            } else {
                ((MovieDetailActivity) fragment.getActivity()).showError(fragment.getString(R.string.retrofit_null_body_error));
            }
        }
    }
}
