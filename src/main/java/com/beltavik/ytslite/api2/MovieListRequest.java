/*
 * Builds and sends paged movie-list queries through the activity's API client, with filters, sort
 * order and a page size. load requests the page after currentPage; in REFRESH mode it first
 * rewinds paging to the start. applyPaging takes the server's totals to decide whether more pages
 * remain. Outside REFRESH mode, ready and hasMore gate each load.
 */
package com.beltavik.ytslite.api2;

import android.view.View;

import com.beltavik.ytslite.callback.ResponseCallback;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.response.ResponseInfo;
import com.beltavik.ytslite.base.BaseActivity;
import com.beltavik.ytslite.listener.ResultCallback;
import com.beltavik.ytslite.model.Movie;

import java.util.ArrayList;
import java.util.List;

public class MovieListRequest {

    private BaseActivity activity;
    View loadingView;
    ResultCallback listener;
    /**
     * load clears this when it sends. Within this class, only load in REFRESH mode sets it back.
     */
    boolean ready = true;
    /**
     * currentPage is the last page received, so load asks for currentPage + 1; starting from 0,
     * that is page 1.
     */
    private long currentPage = 0, offset, limit = 50, totalCount;
    private int minimumRating = 0;
    private boolean hasMore = true;
    /**
     * These starting values are the same ones resetFilters restores.
     */
    private String quality = "", genre = "All", queryTerm = "", sortBy = SortField.date_added.name(), orderBy = SortOrder.desc.name();
    private SortField sortField = SortField.date_added;
    LoadMode loadMode;
    ArrayList<Movie> movies;

    public MovieListRequest(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * For example, limit 50 and page 2 give offset 100, and more pages are assumed while
     * totalCount is above 100.
     */
    void applyPaging(ResponseInfo info) {
        totalCount = info.getTotalCount();
        currentPage = info.getCurrentPage();
        offset = currentPage * limit;

        hasMore = totalCount > offset;
    }

    /**
     * Packs the mode together with the movie list, so one ResultCallback argument carries both.
     */
    final Object[] listResult() {
        return new Object[]{loadMode, movies};
    }

    public MovieListRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public MovieListRequest setLoadingView(View loadingView) {
        this.loadingView = loadingView;
        return this;
    }

    public MovieListRequest setLoadMode(LoadMode loadMode) {
        this.loadMode = loadMode;
        return this;
    }

    /**
     * Choosing year also sets minimumRating to 6. Other fields leave the rating as it was, and
     * orderBy is never changed here.
     */
    public MovieListRequest setSortField(SortField sortField) {
        this.sortField = sortField;
        this.sortBy = sortField.name();
        if (sortField.equals(SortField.year))
            minimumRating = 6;
        return this;
    }

    public MovieListRequest setListener(ResultCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * sortBy must not be null, since equals is called on it. Latest and Oldest map to date_added,
     * descending or ascending. Any other value is sent as given, always descending.
     */
    public MovieListRequest setFilters(String quality,
                                       String genre, String queryTerm, String sortBy, int minimumRating) {
        this.quality = quality;
        this.genre = genre;
        this.queryTerm = queryTerm;
        this.sortBy = sortBy;
        this.minimumRating = minimumRating;
        if (sortBy.equals("Latest")) {
            this.sortBy = SortField.date_added.name();
            this.orderBy = SortOrder.desc.name();
        } else if (sortBy.equals("Oldest")) {
            this.sortBy = SortField.date_added.name();
            this.orderBy = SortOrder.asc.name();
        } else {
            this.orderBy = SortOrder.desc.name();
        }
        return this;
    }

    /**
     * Restores only the filter fields. sortField, limit, loadMode and paging keep their values.
     */
    public void resetFilters() {
        quality = "";
        genre = "All";
        queryTerm = "";
        sortBy = SortField.date_added.name();
        minimumRating = 0;
        orderBy = SortOrder.desc.name();
    }

    private ResponseCallback<Response2<List<Movie>>> listCallback = new MovieListCallback(this);

    /**
     * REFRESH rewinds paging and reopens the gate, so it sends even while an earlier query is
     * pending.
     */
    public void load() {
        if (loadMode == LoadMode.REFRESH) {
            ready = true;
            hasMore = true;
            currentPage = 0;
            offset = 0;
        }
        if (ready && hasMore) {
            ready = false;
            if (loadingView != null)
                loadingView.setVisibility(View.VISIBLE);
            activity.getApi().fetchMovieList(RequestType.LIST_MOVIES, limit, currentPage + 1, genre, minimumRating, quality, queryTerm, sortBy, orderBy, listCallback);
        }
    }
}
