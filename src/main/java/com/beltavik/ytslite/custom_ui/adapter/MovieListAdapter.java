/*
 * Shows movies as rows with title, year, rating and cover, backed by BaseListAdapter's items;
 * clearMovies and addMovies change them through clear and addAll. Each row carries its Movie as
 * the view tag and this adapter as its click listener. A click first posts a MOVIE_DETAIL_VIEW
 * EventMessage with that movie, then launches MovieDetailActivity.
 */
package com.beltavik.ytslite.custom_ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.light.sir.yl.R;
import com.beltavik.ytslite.activities.MovieDetailActivity;
import com.beltavik.ytslite.activities.dialog.ActivityNavigator;
import com.beltavik.ytslite.api2.AppUtils;
import com.beltavik.ytslite.api2.EventMessage;
import com.beltavik.ytslite.api2.EventType;
import com.beltavik.ytslite.base.BaseListAdapter;
import com.beltavik.ytslite.model.Movie;

import java.util.List;

/**
 * Home list rows: cover, title, year and rating. A tap posts MOVIE_DETAIL_VIEW with the movie,
 * then opens MovieDetailActivity.
 */
public class MovieListAdapter extends BaseListAdapter<Movie> implements View.OnClickListener {

    /**
     * Both EventMessage.post and ActivityNavigator.launchActivity are given this Activity.
     */
    private final Activity activity;
    private final LayoutInflater inflater;

    public MovieListAdapter(Activity activity, List<Movie> movies) {
        super(activity, movies);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void clearMovies() {
        clear();
    }

    public void addMovies(List<Movie> movies) {
        addAll(movies);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.cell_movie_list, parent, false);
        Movie movie = getItem(position);
        ((TextView) row.findViewById(R.id.movie_title)).setText(movie.getTitle());
        ((TextView) row.findViewById(R.id.movie_year)).setText(String.valueOf(movie.getYear()));
        ((TextView) row.findViewById(R.id.movie_rating)).setText(String.valueOf(movie.getRating()));
        AppUtils.loadImage(movie.getCoverImage(), (ImageView) row.findViewById(R.id.movie_cover));
        // Set on every bind because a recycled row still carries the previous movie's tag.
        row.setTag(movie);
        // One listener serves all rows; the row's tag tells which movie was tapped.
        row.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View row) {
        // The event is posted before the launch call below, carrying the movie taken from the row
        // tag.
        EventMessage.post(activity, new EventMessage(EventType.MOVIE_DETAIL_VIEW, row.getTag()));
        ActivityNavigator.launchActivity(activity, MovieDetailActivity.class, false);
    }
}
