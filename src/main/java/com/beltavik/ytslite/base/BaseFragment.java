/*
 * Base fragment that gives subclasses the app's API service and Realm instance and tracks whether
 * the fragment is visible to the user. onCreate fetches both from the application and starts
 * Flurry analytics. getApi also fetches the service lazily, so it works before onCreate as long as
 * an activity is attached.
 */
package com.beltavik.ytslite.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.light.sir.yl.R;
import com.beltavik.ytslite.api.service.ApiService;
import com.beltavik.ytslite.app.YtsLiteApp;

import io.realm.Realm;

public class BaseFragment extends Fragment {
	
	private ApiService api;
	protected boolean visible;    
	private Realm realm;
	private Activity activity;
	private YtsLiteApp app;
	
	public ApiService getApi() {
		if (api == null) {
			app = (YtsLiteApp) getActivity().getApplicationContext();
			api = app.getApi();
		}
		return api;
	}
	
	public void showToast(String msg) {
    	// app is set only in onCreate or by a first getApi call, so one of those must have run
    	// before this toast.
    	Toast toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public Realm getRealm() {
		return realm;
	}
	
	@Override
	public boolean getUserVisibleHint() {
		return super.getUserVisibleHint();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		app = (YtsLiteApp) getActivity().getApplicationContext();
		api = app.getApi();
		realm = app.getRealm();
		
		FlurryAgent.init(getActivity(), getResources().getString(R.string.flurry_api_id));
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The hint is stored for subclasses before the base class is told.
		this.visible = isVisibleToUser;
		super.setUserVisibleHint(isVisibleToUser);
	}

}
