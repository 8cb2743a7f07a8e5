/*
 * Drawer toggle that refreshes the activity's options menu whenever the drawer opens or closes.
 */
package com.beltavik.ytslite.activities.dialog;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class NavigationDrawerToggle extends ActionBarDrawerToggle {
    final NavigationDrawerController controller;


    NavigationDrawerToggle(NavigationDrawerController navigationDrawerController, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        controller = navigationDrawerController;
    }

    public void onDrawerClosed(View view) {
        controller.activity.invalidateOptionsMenu();
    }

    public void onDrawerOpened(View view) {
        controller.activity.invalidateOptionsMenu();
    }

    /**
     * After the base class animates the toolbar icon, the drawer view is brought to the front and
     * a layout is requested on every slide step. This keeps it drawn above the other children of
     * the drawer layout.
     */
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        controller.drawerLayout.bringChildToFront(drawerView);
        controller.drawerLayout.requestLayout();
    }
}
