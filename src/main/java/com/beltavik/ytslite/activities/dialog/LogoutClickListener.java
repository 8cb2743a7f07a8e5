/*
 * Logout handler for the drawer. It closes the drawer, clears the RealmManager cache for the
 * activity, then posts USER_LOGIN.
 */
package com.beltavik.ytslite.activities.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.beltavik.ytslite.api2.EventType;
import com.beltavik.ytslite.api2.EventMessage;
import com.beltavik.ytslite.api2.RealmManager;

class LogoutClickListener implements OnClickListener {
    final NavigationDrawerController controller;


    LogoutClickListener(NavigationDrawerController navigationDrawerController) {
        controller = navigationDrawerController;
    }

    public void onClick(View view) {
        controller.drawerLayout.closeDrawer(controller.drawerView);
        RealmManager.clearCache(controller.activity);
        // NavigationDrawerController.onEvent(EventType) answers USER_LOGIN by rebuilding the
        // profile header from the current session.
        EventMessage.post(controller.activity, EventType.USER_LOGIN);
    }
}
