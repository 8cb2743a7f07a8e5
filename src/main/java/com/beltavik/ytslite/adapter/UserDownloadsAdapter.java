/*
 * Feeds a grid with one cell per Movie, showing the cover loaded through AppUtils and the title.
 * setItems swaps in a whole new list and notifies the grid, so the grid redraws from the new data.
 * The list is kept by reference, not copied.
 */
package com.beltavik.ytslite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.light.sir.yl.R;
import com.beltavik.ytslite.api2.AppUtils;
import com.beltavik.ytslite.model.Movie;

import java.util.List;

/**
 * Grid of a user's recently downloaded movies: cover and title.
 */
public class UserDownloadsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Not final because setItems replaces it. getCount, getItem and getView all read through this
     * field, so it must not be null.
     */
    private List<Movie> items;

    public UserDownloadsAdapter(Context context, List<Movie> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Shows the given list in place of the current one.
     */
    public void setItems(List<Movie> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Movie getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so the same id can point to a different movie after setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell still holds the last movie's cover and title; both are set again below.
        View cell = convertView != null ? convertView : inflater.inflate(R.layout.cell_user_download, parent, false);
        Movie movie = getItem(position);
        AppUtils.loadImage(movie.getCoverImage(), (ImageView) cell.findViewById(R.id.download_cover));
        ((TextView) cell.findViewById(R.id.download_title)).setText(movie.getTitle());
        return cell;
    }
}
