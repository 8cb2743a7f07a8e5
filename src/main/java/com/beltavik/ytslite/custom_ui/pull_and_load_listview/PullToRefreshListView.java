/*
 * Adds a header to a ListView and tracks a refresh cycle in refreshState. TAP_TO_REFRESH is the
 * resting state, PULL and RELEASE track a drag from the top, and REFRESHING lasts until
 * onRefreshComplete is called. Releasing past the header's height, or tapping the header through
 * HeaderClickListener, moves to REFRESHING and calls the OnRefreshListener. The list is its own
 * scroll listener: it records the scroll state and passes every scroll call on to the listener
 * given to setOnScrollListener.
 */
package com.beltavik.ytslite.custom_ui.pull_and_load_listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.light.sir.yl.R;

/**
 * A list whose header refreshes it: pulled down past the header's height and released, or tapped.
 * It is its own scroll listener and hands every scroll event on to the listener set from outside.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Package-visible because HeaderClickListener reads refreshState and compares it with
	 * REFRESHING.
	 */
	static final int TAP_TO_REFRESH = 1;
	static final int PULL_TO_REFRESH = 2;
	static final int RELEASE_TO_REFRESH = 3;
	static final int REFRESHING = 4;

	protected LayoutInflater inflater;
	int refreshState = TAP_TO_REFRESH;
	int scrollState = SCROLL_STATE_IDLE;
	private OnRefreshListener refreshListener;
	private OnScrollListener scrollListener;
	private View headerView;
	private TextView headerText;
	private ProgressBar headerProgress;
	/**
	 * Where the pull started, or -1 when no pull is under way.
	 */
	private float pullStartY = -1;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		// Inflated with the list as parent but not attached, so it gets layout params suited to
		// the list before addHeaderView adds it.
		headerView = inflater.inflate(R.layout.pull_to_refresh_header, this, false);
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
		headerView.setOnClickListener(new HeaderClickListener(this));
		addHeaderView(headerView);
		// Calls super directly because the override below only stores a listener; going through it
		// would leave the framework with no scroll listener.
		super.setOnScrollListener(this);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	private void setState(int state, String text) {
		refreshState = state;
		headerText.setText(text);
		// The progress bar shows only in REFRESHING; every other state hides it.
		headerProgress.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
	}

	public void prepareForRefresh() {
		setState(REFRESHING, "Loading…");
	}

	public void onRefresh() {
		// With no listener, nothing runs, and the header stays in REFRESHING until
		// onRefreshComplete is called.
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * The owner must call this when its refresh ends; until then touches are not tracked and
	 * header taps are ignored.
	 */
	public void onRefreshComplete() {
		setState(TAP_TO_REFRESH, "Tap to refresh");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While refreshing, touches still scroll the list but do not change the refresh state.
		if (refreshState != REFRESHING) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A pull is tracked only when the first row, the header, is at the top;
					// otherwise -1 turns tracking off for this gesture.
					pullStartY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
					break;
				case MotionEvent.ACTION_MOVE:
					if (pullStartY >= 0) {
						// Example: with a 60px header, dragging from y=100 to y=170 covers 70px,
						// so release would refresh; stopping at y=150 covers 50px, and release
						// goes back to tap state.
						boolean farEnough = event.getY() - pullStartY > headerView.getHeight();
						setState(farEnough ? RELEASE_TO_REFRESH : PULL_TO_REFRESH,
								farEnough ? "Release to refresh" : "Pull to refresh");
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// A touch with no movement leaves the state as it was.
					if (refreshState == RELEASE_TO_REFRESH) {
						prepareForRefresh();
						onRefresh();
					} else if (refreshState == PULL_TO_REFRESH) {
						onRefreshComplete();
					}
					// Reset so moves in a gesture that did not start at the top are ignored.
					pullStartY = -1;
					break;
				default:
					break;
			}
		}
		// Always runs, so normal list scrolling works alongside the pull tracking.
		return super.onTouchEvent(event);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}
