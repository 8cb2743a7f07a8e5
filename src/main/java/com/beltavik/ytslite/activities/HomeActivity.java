/*
 * Main screen with a navigation drawer, a search filter sliding menu and an exit confirmation.
 * setupListeners builds the toolbar and setupAdapters then builds the drawer on top of it, so the
 * toolbar has to exist before initDrawer runs. Closing always goes through finish, which shows a
 * confirmation dialog until ExitDialogListener sets exitConfirmed, and onResume clears that flag.
 * Flurry sessions and event bus registration are opened in onStart and closed in onStop.
 */
package com.beltavik.ytslite.activities;

import de.greenrobot.event.EventBus;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.light.sir.yl.R;
import com.beltavik.ytslite.activities.dialog.NavigationDrawerController;
import com.beltavik.ytslite.activities.dialog.SearchController;
import com.beltavik.ytslite.api2.AppUtils;
import com.beltavik.ytslite.api2.DialogResult;
import com.beltavik.ytslite.api2.EventMessage;
import com.beltavik.ytslite.base.BaseActivity;
import com.beltavik.ytslite.listener.ResultCallback;

public class HomeActivity extends BaseActivity
{
	private TextView	titleView;
	private Toolbar	toolbar;
	private DrawerLayout		drawerLayout;
	private RelativeLayout	drawerView;
	private ListView			drawerList;
	private FragmentManager		fragmentManager;
	private NavigationDrawerController	drawerController;
	private SearchController		filterController;
	private ProgressBar		progressBar;
	/**
	 * Package-visible so ExitDialogListener can dismiss it. Each showExitDialog call replaces it
	 * with a new dialog.
	 */
	AlertDialog exitDialog;
	/**
	 * Gate for finish: false shows the dialog and true lets the activity close.
	 */
	boolean exitConfirmed;
	
	/**
	 * Created along with the activity and given to every exit dialog.
	 */
	private ResultCallback exitListener = new ExitDialogListener(this);

	private void initDrawer()
	{

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
		// Keeps focus from moving into the drawer's child views.
		drawerLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		drawerView =  (RelativeLayout) findViewById(R.id.relative_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		

		// Uses the toolbar assigned in setupListeners, so that method must have run first.
		drawerController = new NavigationDrawerController(this, toolbar, drawerLayout, drawerList, drawerView);
		
		// The controller's references replace the ones looked up above, so later code uses
		// whatever the controller holds.
		fragmentManager = drawerController.getFragmentManager();
		drawerList = drawerController.getMenuList();
		drawerLayout = drawerController.getDrawerLayout();
		
		toolbar.inflateMenu(R.menu.menu_main);
		toolbar.hideOverflowMenu();
		
		// onBackPressed and onOptionsItemSelected both dereference this, so they rely on
		// setupAdapters having run.
		filterController = new SearchController(this);
	}

	@Override
	protected void setupToolbar()
	{
	}
	
	@Override
	protected void setupViews()
	{
	}
	
	@Override
	protected void setupListeners()
	{
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		ImageView logoView = (ImageView) toolbar.findViewById(R.id.app_logo);
		logoView.setVisibility(View.GONE);
		
		titleView = (TextView) toolbar.findViewById(R.id.toolbar_text);
		titleView.setVisibility(View.VISIBLE);
		
		progressBar = (ProgressBar) toolbar.findViewById(R.id.progress_loading);
		
		toolbar.setNavigationIcon(R.drawable.ic_drawer);
		
		toolbar.setBackgroundColor(getResources().getColor(R.color.bg_tone_1));
		
		if (toolbar != null) {
			// Makes the toolbar the action bar. The default title is hidden because toolbar_text
			// shows the title instead.
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
	}
	
	public ProgressBar getProgressBar()
	{
		return progressBar;
	}
	
	@Override
	protected void loadData()
	{
		
	}
	
	@Override
	protected void setupDrawer()
	{
	}
	
	@Override
	public void finish()
	{
		// Example: the first Back leaves the flag false, so the dialog shows. After OK the
		// listener sets the flag and calls finish again, and this time the activity closes.
		if (exitConfirmed) {
			super.finish();
		}
		else {
			
			showExitDialog();
		}
	}
	
	@Override
	protected void setupAdapters()
	{
		initDrawer();
	}
	
	@Override
	public void onBackPressed()
	{
		// Back goes first to the filter's sliding menu. Only otherwise is finish called, which
		// shows the exit dialog; the platform's own Back handling no longer calls finish on
		// recent Android versions.
		if (filterController.getSlidingMenu().isMenuShowing()) {
			filterController.getSlidingMenu().toggle(true);
		}
		else {
			finish();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}
	
	/**
	 * Empty handler. It gives the event bus an onEvent method to find when this activity
	 * registers.
	 */
	public void onEvent(EventMessage event)
	{
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
			
			case R.id.action_search_filter: {
					// Opens the filter's sliding menu. The method still returns false, so the
					// platform goes on with its own handling of the item.
					filterController.showMenu();
				
				break;
			}
			
			default:
				
				break;
		}
		
		return false;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Clears any earlier confirmation so that every exit asks again.
		exitConfirmed = false;
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Starts a Flurry session keyed by a string resource and logs the screen by class name.
		// onStop ends the session.
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_api_id));
		FlurryAgent.logEvent(this.getClass().getSimpleName());
		// start receiving onEvent callbacks from the event bus
		EventBus.getDefault().registerSticky(this);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
		// stop receiving onEvent callbacks from the event bus
		EventBus.getDefault().unregister(this);
	}
	
	private void showExitDialog()
	{
		// The listener receives a DialogResultEvent, and only DIALOG_OKAY closes the activity.
		exitDialog = AppUtils.showConfirmDialog(this, "Exit",
				"Are you sure you want to exit?", exitListener,
				DialogResult.DIALOG_OKAY, DialogResult.DIALOG_CANCEL);
		exitDialog.show();
	}

}
