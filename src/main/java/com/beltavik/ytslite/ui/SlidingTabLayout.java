/*
 * Builds one tab view for each adapter page inside a horizontal scroll view and draws a bar under
 * the tab of the current page. setCustomTabView must be called before setViewPager, because
 * setViewPager inflates each tab from those ids, and the pager must already have an adapter. A tap
 * on a tab moves the pager to that tab's index, and each page selection redraws the strip so the
 * bar follows. The bar takes its colour from the colorizer if one is set, and is white otherwise.
 */
package com.beltavik.ytslite.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, with an indicator under the selected one. A tap on a
 * tab shows its page, and a page change moves the indicator.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip tabStrip;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private TabColorizer tabColorizer;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets tabs that fit stretch to the full width instead of bunching at the start.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        tabStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Starting from an empty strip keeps a second call from leaving the earlier tabs behind.
        tabStrip.removeAllViews();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabStrip.invalidate();
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            TextView titleView = (TextView) tabView.findViewById(tabViewTextViewId);
            titleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up at tap time from the tab's place among the strip's
                    // children; it matches the page because tabs are added in page order.
                    SlidingTabLayout.this.viewPager.setCurrentItem(tabStrip.indexOfChild(v));
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the strip.
            tabStrip.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /**
     * Lays the tabs out side by side and draws the indicator under the selected one.
     */
    private class TabStrip extends LinearLayout {

        private final Paint paint = new Paint();
        private final int indicatorHeight;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this line the indicator would never be
            // drawn.
            setWillNotDraw(false);
            // Three density-independent pixels; at a density of 2.0 the bar is 6 pixels high.
            indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (viewPager == null || getChildCount() == 0) {
                return;
            }
            int position = viewPager.getCurrentItem();
            // The pager's current item is used as the child index, which relies on one tab per
            // page, in order.
            View selected = getChildAt(position);
            paint.setColor(tabColorizer != null ? tabColorizer.getIndicatorColor(position) : Color.WHITE);
            canvas.drawRect(selected.getLeft(), getHeight() - indicatorHeight, selected.getRight(), getHeight(), paint);
        }
    }
}
