/*
 * Handles taps on the drawer menu list and turns the Latest and Popular entries into
 * SIDE_MENU_FILTER events with a sort field.
 */
package com.beltavik.ytslite.activities.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.beltavik.ytslite.api2.EventMessage;
import com.beltavik.ytslite.api2.EventType;
import com.beltavik.ytslite.api2.SortField;
import com.beltavik.ytslite.model.MenuItem;

class MenuItemClickListener implements OnItemClickListener {
    final NavigationDrawerController controller;


    MenuItemClickListener(NavigationDrawerController navigationDrawerController) {
        controller = navigationDrawerController;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        MenuItem selectedItem = (MenuItem) parent.getItemAtPosition(position);
        // Position 0 is the header view that the controller adds, so menu items start at 1.
        // Tapping the header posts nothing and puts the check back on the last selected item.
        if (position != 0) {
            // Titles are matched by exact text. Any other title posts no filter but still becomes
            // the selected item and closes the drawer.
            if (selectedItem.getTitle().equals("Latest")) {
                EventMessage.post(controller.activity, new EventMessage(EventType.SIDE_MENU_FILTER, SortField.date_added));
            } else if (selectedItem.getTitle().equals("Popular")) {
                EventMessage.post(controller.activity, new EventMessage(EventType.SIDE_MENU_FILTER, SortField.year));
            }
            controller.selectedPosition = position;
            controller.menuList.setItemChecked(position, true);
            controller.menuList.setSelection(position);
            controller.drawerLayout.closeDrawer(controller.drawerView);
            return;
        }
        controller.menuList.setItemChecked(controller.selectedPosition, true);
        controller.menuList.setSelection(controller.selectedPosition);
    }
}
