/*
 * Base pager adapter whose constructor calls three subclass hooks in order: createFragments,
 * createTitles, then setupPages. getCount and getPageTitle read fragments and titles, so the hooks
 * must fill both lists with matching sizes.
 */
package com.beltavik.ytslite.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public abstract class BasePagerAdapter extends FragmentPagerAdapter {

	private FragmentManager fragmentManager;
	private int currentPosition;
	protected List<Fragment> fragments;
	protected List<String> titles;
	
	public BasePagerAdapter(FragmentManager fm) {
		super(fm);
		fragmentManager = fm;
		// These run from the superclass constructor, before any subclass field initializers, so
		// the hooks cannot rely on subclass fields set at their declaration.
		createFragments();
		createTitles();
		setupPages();
	}
	
	public FragmentManager getFragmentManager() {
		return fragmentManager;
	}
	
	protected abstract void createFragments();
	
	protected abstract void createTitles();
	
	protected abstract void setupPages();
	
	@Override
	protected void finalize() throws Throwable {
		fragments = null;
		super.finalize();
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
	
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Records the page now shown before passing the call on to the base adapter.
		currentPosition = position;
		super.setPrimaryItem(container, position, object);
	}
}
