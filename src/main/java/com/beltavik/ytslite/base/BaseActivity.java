package com.beltavik.ytslite.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.light.sir.yl.R;
import com.beltavik.ytslite.api.service.ApiService;
import com.beltavik.ytslite.api2.AppUtils;
import com.beltavik.ytslite.api2.ConnectivityListener;
import com.beltavik.ytslite.api2.ConnectivityReceiver;
import com.beltavik.ytslite.app.YtsLiteApp;
import com.beltavik.ytslite.model.UserProfile;

import io.realm.Realm;

/**
 * Base for screens. onCreate runs init, setupToolbar and setupViews. loadData, setupListeners,
 * setupDrawer and setupAdapters run only when setContentView(int) is called.
 */
public abstract class BaseActivity extends ActionBarActivity implements ConnectivityListener {
	
	private ProgressDialog progressDialog;
	
	private ConnectivityReceiver connectivityReceiver;
	private ApiService api;
	private Realm realm;
	protected abstract void setupToolbar();
	protected abstract void setupViews();
	protected abstract void loadData();
	protected abstract void setupDrawer();
	protected abstract void setupAdapters();
	protected abstract void setupListeners();
	/**
	 * Starts from the receiver's first check, then follows the connectivity callbacks.
	 */
	private boolean connected = true;
	private YtsLiteApp app;

	private void init() {
		connectivityReceiver = new ConnectivityReceiver(getApplicationContext());
		connectivityReceiver.setListener(this);
		// The receiver's first check notifies nobody, so its outcome is taken over here.
		connected = connectivityReceiver.isConnected();
		
		app = (YtsLiteApp) getApplication();
		api = app.getApi();
		realm = app.getRealm();
		
		FlurryAgent.init(this, getResources().getString(R.string.flurry_api_id));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init comes first because the setup hooks may need getApi and the realm.
		init();
		setupToolbar();
		setupViews();
	}
	
	public void showToast(String msg) {
		Toast.makeText(app, msg, Toast.LENGTH_LONG).show();
	}

	public void debug(String msg) {
		Log.i("Debugger", msg);
	}
	public void logInfo(String classTag, String msg) {
		Log.i(classTag, msg);
	}

	public void showCenteredToast(String msg) {
		Toast toast = Toast.makeText(app, msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
        
        // A text toast has no view of its own from targetSdk 30 on, and the message view may not
        // carry this id, so both are null-checked before its text is centered.
        TextView view = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if( view != null) view.setGravity(Gravity.CENTER);
		toast.show();
	}
	@Override
	public void onConnected() {
		connected = true;
	}

	@Override
	public void onDisconnected() {
		connected = false;
	}
	
	public ApiService getApi() {
		return api;
	}
	
	/**
	 * The service that sends the requests; cancel(tag) drops the pending answers of that tag.
	 */
	public ApiService getRequestQueue() {
		return api;
	}
	
	public ConnectivityReceiver getConnectivityReceiver() {
		return connectivityReceiver;
	}
	
	/**
	 * Created on first use and reused afterwards.
	 */
	public ProgressDialog getProgressDialog() {
		if (progressDialog == null) progressDialog = AppUtils.showProgressDialog(this);
		return progressDialog;
	}
	
	public void hideProgress() {
		AppUtils.dismissDialog(getProgressDialog());
	}
	
	public UserProfile getSession() {
		return realm.where(UserProfile.class).findFirst();
	}
	
	public boolean isConnected() {
		return connected;
	}
	
	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		
		loadData();
		setupListeners();
		setupDrawer();
		setupAdapters();
	}
}
