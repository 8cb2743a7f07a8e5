/*
 * Shows the platform's clear icon as the end drawable while the field holds text and removes it
 * when the field is empty, refreshing after each text change. A finger lifted over the icon's
 * strip at the right edge empties the field and consumes the touch; any other touch goes on to
 * normal handling.
 */
package com.beltavik.ytslite.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

/**
 * A text field with a clear icon at its end while it holds text; tapping the icon empties it.
 */
public class ClearableAutoCompleteTextView extends AutoCompleteTextView {

    private Drawable clearIcon;

    public ClearableAutoCompleteTextView(Context context) {
        super(context);
        init();
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Bounds must be set here because setCompoundDrawables draws with the bounds the drawable
        // already has.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        updateClearIcon();
    }

    private void updateClearIcon() {
        setCompoundDrawables(null, null, length() > 0 ? clearIcon : null, null);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called while the view is still being constructed, before the icon exists.
        if (clearIcon != null) {
            updateClearIcon();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
