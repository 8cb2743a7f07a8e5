/*
 * Shows one movie's details in tabs under a toolbar title. The movie arrives as a sticky
 * MOVIE_DETAIL_VIEW message on the event bus, which the activity registers for in onCreate and
 * leaves in onDestroy. The handler stores the movie and sets the title from it. loadData connects
 * a ViewPager to the sliding tab strip, which MovieTabColorizer colors. The up button and Back
 * both close the activity, and Flurry records each start and stop.
 */
package com.beltavik.ytslite.activities;

import de.greenrobot.event.EventBus;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.light.sir.yl.R;
import com.beltavik.ytslite.adapter.MovieDetailPagerAdapter;
import com.beltavik.ytslite.api2.EventMessage;
import com.beltavik.ytslite.base.BaseActivity;
import com.beltavik.ytslite.model.Movie;
import com.beltavik.ytslite.ui.SlidingTabLayout;
import com.beltavik.ytslite.ui.TabColorizer;

public class MovieDetailActivity extends BaseActivity
{
	private ImageView	logoView;
	private ProgressBar		progressBar;
	private Movie			movie;
	private Toolbar		toolbar;
	private TextView	titleView;
	private SlidingTabLayout	tabLayout;
	private MovieDetailPagerAdapter			pagerAdapter;
	private ViewPager			viewPager;

	/**
	 * Holds this activity so it can read indicator colors from its resources.
	 */
	private TabColorizer		tabColorizer = new MovieTabColorizer(this);

	@Override
	protected void setupToolbar()
	{
		
	}

	public void setMovie(Movie movie)
	{
		// The event handler also overwrites this field, so whichever runs last wins.
		this.movie = movie;
	}

	@Override
	protected void setupViews()
	{
		
	}

	@Override
	protected void setupListeners()
	{
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		logoView = (ImageView) toolbar.findViewById(R.id.app_logo);
		logoView.setVisibility(View.GONE);
		
		titleView = (TextView) toolbar.findViewById(R.id.toolbar_text);
		titleView.setVisibility(View.VISIBLE);
		
		progressBar = (ProgressBar) toolbar.findViewById(R.id.progress_loading);
		
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			// Clears the default title because the toolbar's own text view shows the movie title.
			getSupportActionBar().setTitle(null);
			// Shows the up arrow. Its android.R.id.home click is turned into finish in
			// onOptionsItemSelected.
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}
	}
	
	public ProgressBar getProgressBar()
	{
		return progressBar;
	}
	
	@Override
	protected void loadData()
	{
		
		tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
		// Each tab is inflated from tab_bg, with its label in tab_text.
		tabLayout.setCustomTabView(R.layout.tab_bg, R.id.tab_text);
		tabLayout.setCustomTabColorizer(tabColorizer);
		viewPager = (ViewPager) findViewById(R.id.tab_pager);
		pagerAdapter = new MovieDetailPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		// Called after the adapter is set, so the strip can build its tabs from the adapter's
		// pages.
		tabLayout.setViewPager(viewPager);
		
	}
	
	@Override
	protected void setupDrawer()
	{
		
	}
	
	@Override
	protected void setupAdapters()
	{
	}

	/**
	 * Tells the user that the movie's details could not be loaded.
	 */
	public void showError(String message)
	{
		// Shown through BaseActivity's showCenteredToast.
		showCenteredToast(message);
	}

	public Movie getMovie()
	{
		return movie;
	}

	@Override
	public void onConnected()
	{
	}

	@Override
	public void onDisconnected()
	{
		
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_movie_detail);
		// start receiving onEvent callbacks from the event bus
		EventBus.getDefault().registerSticky(this);
	}
	@Override
	protected void onDestroy()
	{
		
		// stop receiving onEvent callbacks from the event bus
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	public void onEvent(EventMessage event)
	{
		switch (event.type) {
			case MOVIE_DETAIL_VIEW:
				// For this type, event.data must be a Movie. Any other object throws
				// ClassCastException.
				movie = (Movie) event.data;
				titleView.setText(movie.getTitle());
			default:
				break;
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
			case android.R.id.home:
				
				finish();
				return true;
			default:
				// Other items go to the superclass handler.
				return super.onOptionsItemSelected(item);
		}
		
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Each start opens a Flurry session keyed by a string resource, and onStop ends it.
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_api_id));
		FlurryAgent.logEvent(this.getClass().getSimpleName());
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
