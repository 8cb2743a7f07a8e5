/*
 * Shows a user's profile: avatar, name, about text, four stat rows and a grid of the user's
 * downloads. The data arrives as a sticky USER_PROFILE_VIEW event. Its payload is an Object array
 * holding a Boolean that says whether this is the viewer's own profile, followed by the profile
 * object. loadData looks up the views and keeps the content hidden. setupAdapters fills them once
 * userProfile is set, then populatePhotos requests fresh user details and posts a scroll task. The
 * edit dialog's camera and gallery pickers report back through onActivityResult with request codes
 * 11 and 12.
 */
package com.beltavik.ytslite.activities;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.light.sir.yl.R;
import com.beltavik.ytslite.activities.dialog.EditProfileDialog;
import com.beltavik.ytslite.adapter.UserDownloadsAdapter;
import com.beltavik.ytslite.api2.AppUtils;
import com.beltavik.ytslite.api2.EventMessage;
import com.beltavik.ytslite.api2.EventType;
import com.beltavik.ytslite.api2.RequestType;
import com.beltavik.ytslite.base.BaseActivity;
import com.beltavik.ytslite.custom_ui.ExpandableHeightGridView;
import com.beltavik.ytslite.model.UserDetails;
import com.beltavik.ytslite.model.UserProfile;
import com.beltavik.ytslite.ui.BlockingImageView;

public class UserProfileActivity extends BaseActivity
{
	private TextView	toolbarTitle;
	private Toolbar	toolbar;
	private ProgressBar progressBar;
	private Button		editButton;
	/**
	 * Package-visible. It stays invisible until setupAdapters has a profile to show.
	 */
	ScrollView			contentScroll;
	private FrameLayout	headerLayout;
	private BlockingImageView	avatarView;
	private TextView	nameView;
	private TextView	aboutView;
	private TextView	userIdView;
	private TextView	userClassView;
	private TextView	joinedView;
	private TextView	lastSeenView;
	/**
	 * Set only by onEvent. Until then it is null and setupAdapters fills nothing.
	 */
	private UserDetails	userProfile;
	private ExpandableHeightGridView	photoGrid;
	UserDownloadsAdapter photoAdapter;
	/**
	 * Set only when the viewer opened their own profile.
	 */
	private UserProfile		myProfile;
	/**
	 * Created in onCreate and handed the picked image in onActivityResult.
	 */
	EditProfileDialog	editProfileDialog;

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
		toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_text);
		editButton = (Button) toolbar.findViewById(R.id.toolbar_button);
		progressBar = (ProgressBar) toolbar.findViewById(R.id.progress_loading);
		
		logoView.setVisibility(View.GONE);
		toolbarTitle.setVisibility(View.VISIBLE);
		setupEditButton();
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setTitle(null);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}

	}
	
	@Override
	protected void loadData()
	{
		contentScroll = ((ScrollView) findViewById(R.id.profile_view));
		// Hidden until setupAdapters has data, so empty views are never displayed.
		contentScroll.setVisibility(View.INVISIBLE);
		headerLayout = ((FrameLayout) findViewById(R.id.user_profile_header));
		avatarView = (BlockingImageView) headerLayout.findViewById(R.id.profile_image);
		nameView = ((TextView) headerLayout.findViewById(R.id.profile_name));
		aboutView = (TextView) findViewById(R.id.profile_about);
		// All four stat rows share one layout. setStatRow writes each label and returns the row's
		// value field.
		userIdView = setStatRow(R.id.user_profile_stat_1, "User ID: ");
		joinedView = setStatRow(R.id.user_profile_stat_2, "Joined: ");
		lastSeenView = setStatRow(R.id.user_profile_stat_3, "Last Seen: ");
		userClassView = setStatRow(R.id.user_profile_stat_4, "User Class: ");
		noDownloadsView = (TextView) findViewById(R.id.downloads_none);
		photoGrid = (ExpandableHeightGridView) findViewById(R.id.grid_photo_gallery);
	}

	/**
	 * Finds the row by id, writes the title into side_label and returns the side_value TextView
	 * for later filling. Example: user_profile_stat_1 gets "User ID: ", and its value view becomes
	 * userIdView.
	 */
	private TextView setStatRow(int viewId, String title)
	{
		LinearLayout row = (LinearLayout) findViewById(viewId);
		TextView valueText = (TextView) row.findViewById(R.id.side_value);
		TextView labelText = (TextView) row.findViewById(R.id.side_label);
		labelText.setText(title);
		
		return valueText;
	}
	TextView noDownloadsView;
	@Override
	protected void setupDrawer()
	{
		
	}

	@Override
	protected void setupAdapters()
	{
		// onEvent calls this again after each profile arrives. Before then userProfile is null and
		// nothing is filled.
		if (userProfile != null) {
			contentScroll.setVisibility(View.VISIBLE);
			AppUtils.loadThumbnail(userProfile.getAvatarUrl(), avatarView);
			nameView.setText(userProfile.getUsername());
			// An empty about string is replaced by a placeholder text.
			aboutView.setText(userProfile.getAbout().isEmpty() ? "No description available" : userProfile.getAbout());
			userIdView.setText(String.valueOf(userProfile.getUserId()));
			userClassView.setText(userProfile.getUserClass());
			// The date part shows the abbreviated month, the day and the year. The time part shows
			// hour, minutes and AM/PM on a second line after "at".
			joinedView.setText(AppUtils.formatDate("MMM dd, yyyy", userProfile.getJoinDate()) + "\nat " + AppUtils.formatDate("h:mm a", userProfile.getJoinDate()));
			lastSeenView.setText(AppUtils.formatDate("MMM dd, yyyy", userProfile.getLastSeenDate()) + "\nat " + AppUtils.formatDate("h:mm a", userProfile.getLastSeenDate()));
			populatePhotos();
		}
		
	}

	private void setupEditButton()
	{
		// The edit button is made visible and wired only when a session exists.
		if (getSession() != null) {
			editButton.setVisibility(View.VISIBLE);
			editButton.setText("Edit");
			editButton.setOnClickListener(new UserProfileEditClickListener(this));
		}
	}
	@Override
	public void onConnected()
	{
	}

	@Override
	public void onDisconnected()
	{
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
		super.onActivityResult(requestCode, resultCode, data);
		// The camera result's Uri comes from editProfileDialog, and the gallery's from the returned
		// Intent. The request code is passed on unchanged.
		if (resultCode == Activity.RESULT_OK) {
			Uri imageUri;
			switch (requestCode) {
				case 11: // Camera was opened. User captured a photo.
					
					debug("camera trigger picker");
					imageUri = editProfileDialog.getImageUri();
					// Request codes 11 and 12 are passed on, matching the picSource values of
					// ImageUtils.decodeSampledBitmap: 11 reads rotation from EXIF and 12 from the
					// media store.
					editProfileDialog.showAvatarPreview(imageUri, 11);
					break;
				case 12: // Gallery was opened. User selected a photo.
					debug("gallery trigger picker");
					imageUri = data.getData();
				
					editProfileDialog.showAvatarPreview(imageUri, 12);
					
					break;
			}

		}
	}
			
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Created before the layout is set, so it exists for any later onActivityResult.
		editProfileDialog = new EditProfileDialog(this);
		setContentView(R.layout.activity_user_profile);
		// start receiving onEvent callbacks from the event bus
		EventBus.getDefault().registerSticky(this);
	}
	@Override
	protected void onDestroy()
	{
		// stop receiving onEvent callbacks from the event bus
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	public void onEvent(EventMessage event)
	{
		// If the payload is not an Object array, the caught cast failure leaves args null.
		Object[] args = null;
		try {
			args = (Object[]) event.data;
		}
		catch (ClassCastException e) {
			e.printStackTrace();
		}
		switch (event.type) {
			case USER_PROFILE_VIEW:
				// When args[0] is true, args[1] is the viewer's UserProfile and the title reads
				// "Your Profile". When it is false, args[1] is another user's UserDetails and the
				// title uses that user's name.
				if ((Boolean) args[0]) {
					myProfile = (UserProfile) args[1];
					userProfile = myProfile.getUserDetails();
					toolbarTitle.setText("Your Profile");
				}
				else {
					userProfile = (UserDetails) args[1];
					toolbarTitle.setText(userProfile.getUsername() + "\'s Profile");
				}
				// Fills the views now that userProfile is set.
				setupAdapters();
			default:
				break;
		}
	}
	/**
	 * Handles plain EventType posts. EDIT_USER_DETAIL refreshes the avatar and about text from
	 * userProfile, so a profile must already have arrived.
	 */
	public void onEvent(EventType event)
	{
		switch (event) {
			case EDIT_USER_DETAIL:
				
				AppUtils.loadThumbnail(userProfile.getAvatarUrl(), avatarView);
				aboutView.setText(userProfile.getAbout().isEmpty() ? "No description available" : userProfile.getAbout());
				break;

		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
		
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_api_id));
		FlurryAgent.logEvent(this.getClass().getSimpleName());
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	private void loadUserDetail()
	{
		// Requests this user's details by id, and UserProfileLoadCallback receives the result. The
		// scroll task is queued on the scroll view to run later on the UI thread.
		getApi().fetchUserDetails(RequestType.USER_DETAIL, userProfile.getUserId(), true, new UserProfileLoadCallback(this));
		contentScroll.post(scrollRunnable);
	}
	Runnable scrollRunnable = new UserProfileScrollTask(this);
	private void populatePhotos()
	{
		// noDownloadsView is hidden only when there are downloads. Otherwise it keeps the
		// visibility set in its layout.
		if (userProfile.getDownloads().size() != 0) {
			noDownloadsView.setVisibility(View.GONE);
		}
		photoAdapter = new UserDownloadsAdapter(this, userProfile.getDownloads());
		photoGrid.setExpanded(true);
		photoGrid.setAdapter(photoAdapter);
		photoAdapter.notifyDataSetChanged();
		// Runs after the grid has been filled from the current downloads.
		loadUserDetail();
	}

}
