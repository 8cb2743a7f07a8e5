/*
 * Builds and drives the home screen's navigation drawer: a header showing either the logo or the
 * signed-in user's name and avatar, a two-entry menu, a logout row and the toolbar toggle. The
 * constructor registers with the default EventBus and does all setup at once, including adding
 * HomeFragment to the content frame. The package-level fields are shared with the click listeners
 * and the toggle; MenuItemClickListener also writes selectedPosition back. The onEvent methods
 * keep the header and the checked row in step with login, profile edits and searches.
 */
package com.beltavik.ytslite.activities.dialog;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.light.sir.yl.R;
import com.beltavik.ytslite.activities.HomeActivity;
import com.beltavik.ytslite.activities.UserProfileActivity;
import com.beltavik.ytslite.api2.AppUtils;
import com.beltavik.ytslite.api2.EventMessage;
import com.beltavik.ytslite.api2.EventType;
import com.beltavik.ytslite.fragment.HomeFragment;
import com.beltavik.ytslite.model.MenuItem;
import com.beltavik.ytslite.model.UserProfile;
import com.beltavik.ytslite.adapter.MenuAdapter;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class NavigationDrawerController {
    /**
     * List position of the checked menu row. Position 1 is the first menu item, because the header
     * occupies position 0.
     */
    int selectedPosition;
    HomeActivity activity;
    ListView menuList;
    DrawerLayout drawerLayout;
    RelativeLayout drawerView;
    private View headerView;
    private ArrayList<MenuItem> menuItems;
    private FragmentManager fragmentManager;
    private String[] menuTitles;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;
    private FrameLayout profileHeader;
    private ImageView profileImage;
    private TextView profileName;
    private ImageView logoImage;
    private MenuAdapter menuAdapter;
    private RelativeLayout logoutContainer;
    private OnClickListener headerClickListener;
    private OnItemClickListener itemClickListener;


    /**
     * The listeners are created first because setupDrawer attaches them.
     */
    public NavigationDrawerController(HomeActivity homeActivity, Toolbar toolbar, DrawerLayout drawerLayout, ListView menuList, RelativeLayout drawerView) {
        selectedPosition = 1;
        headerClickListener = new ProfileHeaderClickListener(this);
        itemClickListener = new MenuItemClickListener(this);
        activity = homeActivity;
        this.drawerLayout = drawerLayout;
        this.menuList = menuList;
        this.toolbar = toolbar;
        this.drawerView = drawerView;
        EventBus.getDefault().register(this);
        setupDrawer();
    }

    /**
     * A non-null session counts as signed in. It shows the profile header, with the user's name
     * and avatar, and logout and hides the logo; without a session the reverse applies.
     */
    private void updateProfileHeader() {
        boolean signedIn;
        UserProfile session = activity.getSession();
        if (session != null) {
            signedIn = true;
            profileName.setText(session.getDetails().getUsername());
            AppUtils.loadThumbnail(session.getDetails().getAvatarUrl(), profileImage);
        } else {
            signedIn = false;
        }
        logoutContainer.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        logoImage.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        profileHeader.setVisibility(signedIn ? View.VISIBLE : View.GONE);
    }

    /**
     * Finds the logout row inside the drawer view, sets its title to "Logout" and makes the whole
     * container clickable.
     */
    private void setupLogoutButton() {
        logoutContainer = (RelativeLayout) drawerView.findViewById(R.id.logout_container);
        RelativeLayout logoutButton = (RelativeLayout) logoutContainer.findViewById(R.id.logout_button);
        ((TextView) logoutButton.findViewById(R.id.title)).setText("Logout");
        logoutContainer.setOnClickListener(new LogoutClickListener(this));
    }

    /**
     * Order matters here. The header views must be found before updateProfileHeader fills them,
     * and setupLogoutButton must set logoutContainer before updateProfileHeader sets its
     * visibility.
     */
    private void setupDrawer() {
        menuTitles = activity.getResources().getStringArray(R.array.nav_drawer_items);
        headerView = activity.getLayoutInflater().inflate(R.layout.sliding_menu_header_logo, menuList, false);
        logoImage = (ImageView) headerView.findViewById(R.id.yts_lite_logo);
        profileHeader = (FrameLayout) headerView.findViewById(R.id.profile_header);
        profileImage = (ImageView) profileHeader.findViewById(R.id.profile_image);
        profileName = (TextView) profileHeader.findViewById(R.id.profile_name);
        profileHeader.setOnClickListener(headerClickListener);
        menuItems = new ArrayList<>();
        // Only the first two titles of nav_drawer_items are used, so the array needs at least two
        // entries.
        menuItems.add(new MenuItem(menuTitles[0], 0, false, ""));
        menuItems.add(new MenuItem(menuTitles[1], 0, false, ""));
        setupLogoutButton();
        updateProfileHeader();
        // The header is added before setAdapter, which older Android versions require. It shifts
        // every menu item down by one position.
        menuList.addHeaderView(headerView);
        menuList.setOnItemClickListener(itemClickListener);
        menuAdapter = new MenuAdapter(activity, menuItems);
        menuList.setAdapter(menuAdapter);
        // syncState makes the toggle icon match whether the drawer is currently open.
        drawerToggle = new NavigationDrawerToggle(this, activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // HomeFragment is added under the tag "0". Menu taps only post filter events and never
        // replace it.
        ft.add(R.id.content_frame, new HomeFragment(), String.valueOf(0));
        ft.commit();
        // Checks the first menu item, which is position 1 after the header.
        menuList.setItemChecked(selectedPosition, true);
        menuList.setSelection(selectedPosition);
    }

    /**
     * Posts USER_PROFILE_VIEW carrying true and the current session before starting
     * UserProfileActivity. HomeActivity is not finished, so it stays in the back stack.
     */
    final void openUserProfile() {
        drawerLayout.closeDrawer(drawerView);
        EventMessage.post(activity, new EventMessage(EventType.USER_PROFILE_VIEW, new Object[]{true, activity.getSession()}));
        ActivityNavigator.launchActivity(activity, UserProfileActivity.class, false);
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public ListView getMenuList() {
        return menuList;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    /**
     * EventBus handler for EventMessage posts. On MOVIE_SEARCH it moves the checked row to
     * position 0, the header, but leaves selectedPosition alone, so tapping the header later
     * restores the previous item. Other types are ignored.
     */
    public void onEvent(EventMessage message) {
        switch (message.type) {
            case MOVIE_SEARCH:
                menuList.setItemChecked(0, true);
                menuList.setSelection(0);
                return;
            default:
                return;
        }
    }

    /**
     * Handler for bare EventType posts. USER_LOGIN rebuilds the header for the current session.
     * EDIT_USER_DETAIL only reloads the avatar thumbnail and needs a session to be present.
     */
    public void onEvent(EventType message) {
        switch (message) {
            case USER_LOGIN:
                updateProfileHeader();
                return;
            case EDIT_USER_DETAIL:
                AppUtils.loadThumbnail(activity.getSession().getDetails().getAvatarUrl(), profileImage);
                return;
            default:
                return;
        }
    }
}
