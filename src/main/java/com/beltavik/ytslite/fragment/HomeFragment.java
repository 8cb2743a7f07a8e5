/*
 * Shows the movie list on the home screen. The list first shows the movies stored in Realm. If the
 * device is online, it then asks MovieListRequest for a fresh page of 30. Pull-to-refresh,
 * load-more and side-menu filter or search events all reuse that one loader, and every result
 * comes back through HomeResultCallback, which updates the adapter and the list. The helper
 * listener classes reach into the package-private fields, so those fields are state shared with
 * this fragment. Between onStart and onStop the fragment is registered on EventBus and has an open
 * Flurry session.
 */
package com.beltavik.ytslite.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.light.sir.yl.R;
import com.beltavik.ytslite.activities.HomeActivity;
import com.beltavik.ytslite.activities.dialog.ChangePasswordDialog;
import com.beltavik.ytslite.api2.EventMessage;
import com.beltavik.ytslite.api2.LoadMode;
import com.beltavik.ytslite.api2.MovieListRequest;
import com.beltavik.ytslite.api2.RequestType;
import com.beltavik.ytslite.api2.SortField;
import com.beltavik.ytslite.base.BaseActivity;
import com.beltavik.ytslite.base.BaseFragment;
import com.beltavik.ytslite.listener.ResultCallback;
import com.beltavik.ytslite.custom_ui.adapter.MovieListAdapter;
import com.beltavik.ytslite.custom_ui.pull_and_load_listview.OnLoadMoreListener;
import com.beltavik.ytslite.custom_ui.pull_and_load_listview.OnRefreshListener;
import com.beltavik.ytslite.custom_ui.pull_and_load_listview.PullAndLoadListView;
import com.beltavik.ytslite.model.Movie;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import de.greenrobot.event.EventBus;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    HomeActivity homeActivity;
    /**
     * Latest batch of movies, replaced wholesale by each load in HomeResultCallback, so after a
     * load-more it holds only the new page and not the whole list.
     */
    ArrayList<Movie> movies;
    MovieListAdapter adapter;
    MovieListRequest movieLoader;
    PullAndLoadListView listView;
    TextView noResultView;
    AdView adView;
    private AdRequest adRequest;
    /**
     * Each listener is built once per fragment and keeps a reference to it, so it reads the fields
     * here at call time rather than copying them.
     */
    private ResultCallback resultCallback = new HomeResultCallback(this);
    private OnRefreshListener refreshListener = new HomeRefreshListener(this);
    private OnLoadMoreListener loadMoreListener = new HomeLoadMoreListener(this);
    private AdListener adListener = new HomeAdListener(this);

    @SuppressWarnings("ResourceType")
    private void initListView(View rootView) {
        listView = (PullAndLoadListView) rootView.findViewById(R.id.movie_listview);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Pauses image loading while the list is scrolled or flung, so images load only once it
        // settles.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        listView.setOnRefreshListener(refreshListener);
        listView.setOnLoadMoreListener(loadMoreListener);
    }

    private void initAds(View view) {
        adView = (AdView) view.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
    }

    /**
     * A password-reset link opens the dialog with its second path segment as the key. A link
     * without a path, or without the key, only opens the home screen.
     */
    private void handleDeepLink() {

        Intent deepLinkIntent = getActivity().getIntent();
        Uri data = deepLinkIntent.getData();

        // The size check keeps get(1) in range: a path such as /password-reset/KEY yields two
        // segments, while /password-reset alone yields one and is skipped.
        if (data != null && data.getPathSegments().size() > 1) {
            List<String> passedParameters = data.getPathSegments();
            String firstParameter = passedParameters.get(0);

            if (firstParameter.equals("password-reset")) {
                String key = passedParameters.get(1);
                new ChangePasswordDialog((BaseActivity) getActivity(), key)
                        .createDialog()
                        .show();
            }
        }
    }

    /**
     * Needs homeActivity, so it runs after that is set in onCreate. Results from every load go to
     * HomeResultCallback, 30 movies per page.
     */
    private void initLoader() {
        movieLoader = new MovieListRequest(homeActivity)
                .setListener(resultCallback)
                .setLimit(30);
    }

    /**
     * Shows the stored movies first and only then starts a network refresh, so anything already
     * stored is on screen while the request runs. Offline, only the stored movies are shown, plus
     * a toast.
     */
    private void loadData() {
        loadMoviesFromDb();
        adView.setAdListener(adListener);
        adView.loadAd(adRequest);
        // Built after loadMoviesFromDb, because the adapter takes the movies list as it is at this
        // point.
        adapter = new MovieListAdapter(homeActivity, movies);
        listView.setAdapter(adapter);

        if (homeActivity.isConnected()) {
            // REFRESH mode makes HomeResultCallback clear the adapter and replace its rows with
            // the result.
            movieLoader
                    .setLoadMode(LoadMode.REFRESH)
                    .setLoadingView(homeActivity.getProgressBar())
                    .load();
        } else {
            showToast(getString(R.string.no_internet_connection));
        }
    }

    private void loadMoviesFromDb() {
        // Copies every stored Movie into a new ArrayList after calling sort on id descending; the
        // adapter gets this list, not the Realm results.
        movies = new ArrayList<Movie>();
        RealmResults<Movie> dbMovieList = getRealm().where(Movie.class).findAll();
        dbMovieList.sort("id", Sort.DESCENDING);
        for (Movie movie : dbMovieList) {
            movies.add(movie);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeActivity = (HomeActivity) getActivity();
        initLoader();
        handleDeepLink();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home_activity, container, false);
        noResultView = (TextView) rootView.findViewById(R.id.no_result_found);
        initListView(rootView);
        initAds(rootView);
        loadData();
        return rootView;
    }

    public void onEvent(EventMessage event) {

        switch (event.type) {

            case SIDE_MENU_FILTER:
                // Cancelling the pending list request first stops an older result from arriving
                // after the new filter and overwriting it.
                homeActivity.getRequestQueue().cancel(RequestType.LIST_MOVIES);
                movieLoader.resetFilters();
                movieLoader.setSortField((SortField) event.data);
                // Starts the list's refresh, the same call a header tap makes.
                listView.onRefresh();
                break;

            case MOVIE_SEARCH:
                homeActivity.getRequestQueue().cancel(RequestType.LIST_MOVIES);
                // event.data carries four strings and an int, in the order setFilters takes them.
                Object[] data = (Object[]) event.data;
                movieLoader.resetFilters();

                movieLoader.setFilters(
                        (String) data[0],
                        (String) data[1],
                        (String) data[2],
                        (String) data[3],
                        (int) data[4]
                );

                listView.onRefresh();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(homeActivity, getResources().getString(R.string.flurry_api_id));
        FlurryAgent.logEvent(this.getClass().getSimpleName());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops any list request still in flight, so no result is delivered to the fragment after
        // it stops.
        homeActivity.getRequestQueue().cancel(RequestType.LIST_MOVIES);
        FlurryAgent.onEndSession(homeActivity);
        EventBus.getDefault().unregister(this);
    }
}
