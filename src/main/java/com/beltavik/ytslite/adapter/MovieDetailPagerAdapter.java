/*
 * Defines the movie detail screen as two fragment pages in two parallel lists. Index 0 is
 * MovieDetailSummaryFragment, titled Summary; index 1 is MovieDetailFragment, titled Details.
 */
package com.beltavik.ytslite.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.beltavik.ytslite.base.BasePagerAdapter;
import com.beltavik.ytslite.fragment.MovieDetailFragment;
import com.beltavik.ytslite.fragment.MovieDetailSummaryFragment;

import java.util.ArrayList;

/**
 * The movie detail tabs: Summary, then Details.
 */
public class MovieDetailPagerAdapter extends BasePagerAdapter {

    public MovieDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    protected void createFragments() {
        // Must stay the same length and order as titles, or a tab would show the wrong title.
        fragments = new ArrayList<>();
        fragments.add(new MovieDetailSummaryFragment());
        fragments.add(new MovieDetailFragment());
    }

    @Override
    protected void createTitles() {
        titles = new ArrayList<>();
        titles.add("Summary");
        titles.add("Details");
    }

    @Override
    protected void setupPages() {
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 exist; any other position makes the list throw
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }
}
