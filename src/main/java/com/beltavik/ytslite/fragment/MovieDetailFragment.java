/*
 * Shows one movie's synopsis, cast and a banner ad. onCreate takes the movie from the hosting
 * MovieDetailActivity and registers on EventBus until onDestroy. onCreateView finds the views and
 * calls bindMovie, which runs again with the new movie on each MOVIE_DATA_UPDATE event. Each bind
 * fills the views from the current movie and requests a new ad.
 */
package com.beltavik.ytslite.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.light.sir.yl.R;
import com.beltavik.ytslite.activities.MovieDetailActivity;
import com.beltavik.ytslite.api2.AppUtils;
import com.beltavik.ytslite.api2.EventMessage;
import com.beltavik.ytslite.base.BaseFragment;
import com.beltavik.ytslite.model.CastMember;
import com.beltavik.ytslite.model.Movie;

import de.greenrobot.event.EventBus;

public class MovieDetailFragment extends BaseFragment {

    /**
     * Package-private so MovieAdListener can show or hide it.
     */
    LinearLayout adContainer;
    private Movie movie;
    private TextView synopsisView;
    private LinearLayout castContainer;
    private TextView castLabel;
    private AdView adView;
    private AdRequest adRequest;
    private AdListener adListener = new MovieAdListener(this);

    /**
     * Builds one cast row. The character line is filled and shown only when characterName is
     * non-empty; otherwise it keeps the layout's own visibility.
     */
    private View createCastView(String imageUrl, String name, String characterName) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.cell_person_detail, null);
        ImageView thumbImg = (ImageView) rootView.findViewById(R.id.iv_avatar);
        TextView nameView = (TextView) rootView.findViewById(R.id.person_name);
        TextView characterView = (TextView) rootView.findViewById(R.id.person_character);
        AppUtils.loadThumbnail(imageUrl, thumbImg);
        nameView.setText(name);

        if (!characterName.equals("")) {
            characterView.setText("As " + characterName);
            characterView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    private void bindMovie() {

        adView.setAdListener(adListener);
        adView.loadAd(adRequest);

        synopsisView.setText(movie.getSynopsis());

        // Cast rows are rebuilt only when the synopsis is non-empty; otherwise rows from an
        // earlier bind stay.
        if (!movie.getSynopsis().equals("")) {
            // removeAllViews also drops the label, so it is added back first. Clearing makes a
            // repeat bind replace the rows instead of doubling them, so three cast members always
            // give the label plus three rows.
            castContainer.removeAllViews();
            castContainer.addView(castLabel);

            for (CastMember castMember : movie.getCast()) {
                castContainer.addView(
                        createCastView(
                                castMember.getImageUrl(), castMember.getName(),
                                castMember.getCharacterName()
                        )
                );
            }

            // Only a visible fragment asks its container to redraw.
            if (isVisible()) {
                castContainer.invalidate();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The movie must be set here, before onCreateView calls bindMovie.
        movie = ((MovieDetailActivity) getActivity()).getMovie();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_movie_detail, container, false);
        synopsisView = (TextView) rootView.findViewById(R.id.movie_synopsis);
        castContainer = (LinearLayout) rootView.findViewById(R.id.cast_container);
        castLabel = (TextView) rootView.findViewById(R.id.label_cast);
        adContainer = (LinearLayout) rootView.findViewById(R.id.ad_container_movie_detail);
        adView = (AdView) rootView.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        bindMovie();
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    public void onEvent(EventMessage event) {
        switch (event.type) {
            case MOVIE_DATA_UPDATE:
                // The event's data replaces the movie, and bindMovie refills the views and
                // requests a fresh ad.
                this.movie = (Movie) event.data;
                bindMovie();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A Flurry session opens here and is closed in onStop, logging the class name as the
        // event.
        FlurryAgent.onStartSession(getActivity(), getResources().getString(R.string.flurry_api_id));
        FlurryAgent.logEvent(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        FlurryAgent.onEndSession(getActivity());
        super.onStop();
    }
}
