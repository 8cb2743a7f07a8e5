/*
 * Adds a footer with a progress bar to the pull-to-refresh list and asks a listener for more rows
 * once the user scrolls to the last row. Each constructor calls initFooter after super, so every
 * instance gets the footer. The loading flag blocks repeat requests until onLoadComplete clears
 * it, so the owner must call onLoadComplete after every load, whether it worked or not.
 */
package com.beltavik.ytslite.custom_ui.pull_and_load_listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.light.sir.yl.R;

public class PullAndLoadListView extends PullToRefreshListView{

	private OnLoadMoreListener loadMoreListener;
	private RelativeLayout footerView;
	private ProgressBar progressBar;
	/**
	 * Set when a load starts in onScroll and cleared only by onLoadComplete.
	 */
	private boolean loading = false;

	@SuppressWarnings("deprecation")
	public PullAndLoadListView(Context context) {
		super(context);
		initFooter(context);
	}

	@SuppressWarnings("deprecation")
	public PullAndLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooter(context);
	}

	@SuppressWarnings("deprecation")
	public PullAndLoadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFooter(context);
	}

	public void loadMore() {

		Log.d("PullToRefreshListView", "onLoadMore");
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}

	public void initFooter(Context context) {
		footerView = (RelativeLayout) inflater.inflate(R.layout.load_more_footer, this,
				false);
		progressBar = (ProgressBar) footerView
				.findViewById(R.id.load_more_progressBar);
		
		addFooterView(footerView);
	}

	public void onLoadComplete() {
		loading = false;
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		if (loadMoreListener != null) {

			// The whole list fits on screen, for example 5 of 5 rows visible, so there is nothing
			// further to scroll to and no load starts.
			if (visibleItemCount == totalItemCount) {
				progressBar.setVisibility(View.GONE);
			} else {
				// For example, first 20 + visible 10 >= total 30 means the last row is on screen.
				boolean lastRowVisible = firstVisibleItem + visibleItemCount >= totalItemCount;

				// Loads only when none is pending, no refresh is running, and the list is not idle.
				if (!loading && lastRowVisible && refreshState != REFRESHING && scrollState != SCROLL_STATE_IDLE) {
					progressBar.setVisibility(View.VISIBLE);
					loading = true;
					loadMore();
				}
			}
		}
	}

	public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}
}
