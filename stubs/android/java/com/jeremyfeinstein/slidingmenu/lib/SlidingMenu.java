// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which is not
// available here. A small overlay panel: attachToActivity() puts this view on top of the
// activity's content; while the menu is hidden the overlay is GONE. Showing it dims the
// content behind a backdrop and slides the menu panel in from its side; a tap on the
// backdrop hides it again. Swipe gestures are not supported (touch mode settings are kept
// but unused) and LEFT_RIGHT behaves like LEFT.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SlidingMenu extends FrameLayout {

    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private static final long SLIDE_DURATION_MS = 250;

    private final View mBackdrop;
    private final LinearLayout mSlider;
    private final View mShadow;
    private final FrameLayout mPanel;
    private View mMenu;

    private int mMode = LEFT;
    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    private int mTouchModeMarginThreshold;
    private int mBehindOffset;
    private int mShadowWidth;
    private Drawable mShadowDrawable;
    private boolean mFadeEnabled = true;
    private float mFadeDegree = 0.33f;
    private boolean mMenuShowing;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackdrop = new View(context);
        mBackdrop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent(true);
            }
        });
        addView(mBackdrop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSlider = new LinearLayout(context);
        mSlider.setOrientation(LinearLayout.HORIZONTAL);
        mShadow = new View(context);
        mPanel = new FrameLayout(context);
        mPanel.setClickable(true); // taps inside the panel must not reach the backdrop
        addView(mSlider);

        setVisibility(GONE);
        applyLayout();
        applyFade();
    }

    public void setMode(int mode) {
        mMode = mode;
        applyLayout();
    }

    public int getMode() {
        return mMode;
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    public int getTouchModeAbove() {
        return mTouchModeAbove;
    }

    public void setTouchmodeMarginThreshold(int threshold) {
        mTouchModeMarginThreshold = threshold;
    }

    public int getTouchmodeMarginThreshold() {
        return mTouchModeMarginThreshold;
    }

    public void setShadowWidthRes(int dimenRes) {
        mShadowWidth = getResources().getDimensionPixelSize(dimenRes);
        applyLayout();
    }

    public void setShadowDrawable(int drawableRes) {
        mShadowDrawable = getContext().getDrawable(drawableRes);
        applyLayout();
    }

    public void setBehindOffsetRes(int dimenRes) {
        setBehindOffset(getResources().getDimensionPixelSize(dimenRes));
    }

    public void setBehindOffset(int px) {
        mBehindOffset = Math.max(0, px);
        applyLayout();
    }

    public void setFadeEnabled(boolean enabled) {
        mFadeEnabled = enabled;
        applyFade();
    }

    public void setFadeDegree(float degree) {
        mFadeDegree = Math.max(0f, Math.min(1f, degree));
        applyFade();
    }

    /**
     * Adds this view as a full-size overlay on top of the activity's content view. Call it
     * after setContentView(), which would otherwise remove the overlay again.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Stay above content children that have an elevation of their own.
        setTranslationZ(64 * getResources().getDisplayMetrics().density);
        content.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutRes, mPanel, false));
    }

    public void setMenu(View view) {
        mPanel.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mPanel.addView(view);
        }
        mMenu = view;
    }

    public View getMenu() {
        return mMenu;
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void showMenu() {
        showMenu(true);
    }

    public void showMenu(boolean animate) {
        boolean wasShowing = mMenuShowing;
        mMenuShowing = true;
        setVisibility(VISIBLE);
        bringToFront();
        if (!animate || wasShowing) {
            return;
        }
        float distance = mSlider.getWidth() > 0
                ? mSlider.getWidth() : getResources().getDisplayMetrics().widthPixels;
        mSlider.animate().cancel();
        mSlider.setTranslationX(isRightSide() ? distance : -distance);
        mSlider.animate().translationX(0f).setDuration(SLIDE_DURATION_MS).start();
        mBackdrop.animate().cancel();
        mBackdrop.setAlpha(0f);
        mBackdrop.animate().alpha(1f).setDuration(SLIDE_DURATION_MS).start();
    }

    public void showContent() {
        showContent(true);
    }

    /** Hides the menu at once; the overlay is GONE immediately so it never blocks the content. */
    public void showContent(boolean animate) {
        mMenuShowing = false;
        mSlider.animate().cancel();
        mSlider.setTranslationX(0f);
        mBackdrop.animate().cancel();
        mBackdrop.setAlpha(1f);
        setVisibility(GONE);
    }

    public void toggle() {
        toggle(true);
    }

    public void toggle(boolean animate) {
        if (mMenuShowing) {
            showContent(animate);
        } else {
            showMenu(animate);
        }
    }

    private boolean isRightSide() {
        return mMode == RIGHT;
    }

    private void applyFade() {
        int alpha = mFadeEnabled ? Math.round(mFadeDegree * 255) : 0;
        mBackdrop.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }

    /**
     * Panel width is the overlay width minus the behind offset; the shadow sits in the
     * uncovered gap right next to the panel's inner edge.
     */
    private void applyLayout() {
        boolean right = isRightSide();
        int shadowWidth = mShadowDrawable == null ? 0 : Math.min(mShadowWidth, mBehindOffset);
        int margin = mBehindOffset - shadowWidth;

        mShadow.setBackground(mShadowDrawable);
        mShadow.setVisibility(shadowWidth > 0 ? VISIBLE : GONE);

        mSlider.removeAllViews();
        LinearLayout.LayoutParams shadowParams =
                new LinearLayout.LayoutParams(shadowWidth, LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams panelParams =
                new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        if (right) {
            mSlider.addView(mShadow, shadowParams);
            mSlider.addView(mPanel, panelParams);
        } else {
            mSlider.addView(mPanel, panelParams);
            mSlider.addView(mShadow, shadowParams);
        }

        LayoutParams sliderParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                right ? Gravity.RIGHT : Gravity.LEFT);
        sliderParams.setMargins(right ? margin : 0, 0, right ? 0 : margin, 0);
        mSlider.setLayoutParams(sliderParams);
    }
}
