/*
 * Static helpers used across screens: image loading through the shared ImageLoader, screen checks,
 * sliding-menu setup, keyboard hiding, date reformatting, URL opening and dialog creation. The
 * methods keep no state between calls. The dialog helpers return the dialog so the caller can
 * dismiss it later. showConfirmDialog routes each button press through DialogOkayListener or
 * DialogCancelListener to a ResultCallback.
 */
package com.beltavik.ytslite.api2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.light.sir.yl.R;
import com.beltavik.ytslite.base.BaseActivity;
import com.beltavik.ytslite.image.ImageOptions;
import com.beltavik.ytslite.listener.ResultCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AppUtils {

    /**
     * Uses the default display options from ImageOptions. loadThumbnail differs only in using the
     * avatar options.
     */
    public static void loadImage(String url, ImageView container) {
        ImageLoader.getInstance().displayImage(url, container, ImageOptions.getInstance().getDefaultOptions());
    }

    public static void loadThumbnail(String url, ImageView container) {
        ImageLoader.getInstance().displayImage(url, container, ImageOptions.getInstance().getAvatarOptions());
    }

    /**
     * Masks screenLayout down to its size bits and compares for equality, so only the LARGE bucket
     * returns true. SMALL, NORMAL and XLARGE all return false.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Puts the menu on the right edge, and TOUCHMODE_NONE stops swipes over the content from
     * opening it. attachToActivity with SLIDING_CONTENT wraps only the content area, and the menu
     * view is inflated from the sliding_menu layout.
     */
    public static void setupSlidingMenu(SlidingMenu menu, BaseActivity activity) {
        menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu.setTouchmodeMarginThreshold(80);
        menu.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
        menu.setShadowDrawable(R.drawable.slidingmenu_shadow);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeEnabled(true);
        menu.setFadeDegree(0.25f);
        menu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
        menu.setMenu(R.layout.sliding_menu);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm =(InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        // HIDE_NOT_ALWAYS leaves a keyboard on screen if the user explicitly forced it open.
        imm.hideSoftInputFromWindow(view == null ? null : view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Parses date with the fixed pattern, then writes it out in the caller's pattern, with month
     * names in the default locale. Both formatters are created on each call, so no instance is
     * shared across threads. On a ParseException the trace is printed and an empty string is
     * returned.
     */
    public static String formatDate(String format, String date) {
        // Input is expected as yyyy-MM-dd HH:mm:ss
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final SimpleDateFormat finalFormat = new SimpleDateFormat(format);
        String dateStr = "";
        try {
            dateStr = finalFormat.format(dateFormatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Lets the system pick an app for the URI. If none can handle it, startActivity throws
     * ActivityNotFoundException to the caller.
     */
    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    public static void dismissDialog(ProgressDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Builds the dialog but does not show it, so the caller must call show(). Okay reports
     * okayResult and Cancel reports cancelResult to listener, each wrapped in a DialogResultEvent.
     * Closing it with Back presses neither button, so listener hears nothing.
     */
    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, final ResultCallback listener, final DialogResult okayResult, final DialogResult cancelResult) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Okay", new DialogOkayListener(listener, okayResult))
                .setNegativeButton("Cancel", new DialogCancelListener(listener, cancelResult))
                .create();

        return dialog;
    }

    /**
     * Returns {width, height} of the default display in pixels.
     */
    public static int[] getScreenSize(Context context){
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int[] dimensions = new int[2];
        dimensions[0] = display.getWidth();
        dimensions[1] = display.getHeight();
        return dimensions;
    }

    /**
     * Shows a spinner with the processing message before returning. Back and outside touches
     * cannot close it, so the caller must dismiss it, for instance through dismissDialog.
     */
    public static ProgressDialog showProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.processing_please_wait));
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

}
