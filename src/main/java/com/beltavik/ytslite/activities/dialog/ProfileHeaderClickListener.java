/*
 * Click handler for the drawer's profile header. It calls the controller's openUserProfile, which
 * closes the drawer and opens the profile screen.
 */
package com.beltavik.ytslite.activities.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class ProfileHeaderClickListener implements OnClickListener {
    final NavigationDrawerController controller;


    ProfileHeaderClickListener(NavigationDrawerController navigationDrawerController) {
        controller = navigationDrawerController;
    }

    public void onClick(View v) {
        controller.openUserProfile();
    }
}
