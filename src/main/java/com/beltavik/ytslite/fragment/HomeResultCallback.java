/*
 * Receives every movie list result from the home loader and applies it to the fragment's adapter
 * and list view. A result is an array whose first element is the LoadMode of the request and whose
 * second is the new movies. REFRESH replaces all rows and scrolls to the top, while LOAD_MORE
 * appends. A null result ends both refresh and load-more, so neither stays pending.
 */
package com.beltavik.ytslite.fragment;

import android.view.View;

import com.light.sir.yl.R;
import com.beltavik.ytslite.api2.LoadMode;
import com.beltavik.ytslite.listener.ResultCallback;
import com.beltavik.ytslite.model.Movie;

import java.util.ArrayList;

class HomeResultCallback implements ResultCallback {

    final HomeFragment fragment;

    HomeResultCallback(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {

        Object[] resultArray = (Object[]) result;
        if (result != null) {
            switch ((LoadMode) resultArray[0]) {
                case REFRESH:
                    fragment.movies = (ArrayList<Movie>) resultArray[1];
                    fragment.adapter.clearMovies();
                    fragment.adapter.addMovies(fragment.movies);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.listView.onRefreshComplete();
                    fragment.listView.setSelection(0);
                    // The empty-result text is shown only after a refresh that returned zero
                    // movies; a load-more leaves it as it is.
                    fragment.noResultView.setVisibility(fragment.movies.size() == 0 ? View.VISIBLE : View.GONE);
                    break;
                case LOAD_MORE:
                    fragment.movies = (ArrayList<Movie>) resultArray[1];
                    fragment.adapter.addMovies(fragment.movies);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.listView.onLoadComplete();
                    break;
            }
        } else {
            fragment.showToast(fragment.getResources().getString(R.string.retrofit_null_body_error));
            fragment.listView.onRefreshComplete();
            fragment.listView.onLoadComplete();
        }
    }
}
