package com.beltavik.ytslite.app;

import android.app.Application;

import com.beltavik.ytslite.image.ImageLoaderSetup;
import com.beltavik.ytslite.api.ServiceProvider;
import com.beltavik.ytslite.api.service.ApiService;
import com.beltavik.ytslite.api2.RealmManager;

import io.realm.Realm;

/**
 * Holds the app-wide API service and realm. Both are built once in onCreate, and the getters
 * return null before that.
 */
public class YtsLiteApp extends Application {
    
	private ServiceProvider component;
	
	private ApiService api;
	private RealmManager realmModule;
	private Realm realm;
	
	private void initDependencies() {
		component = new ServiceProvider(getApplicationContext());
		api = component.getService();
		
    	ImageLoaderSetup.initImageLoader(getApplicationContext());
    	
		// realm can only be read after init has run on the manager.
		realmModule = new RealmManager();
		realmModule.init(getApplicationContext());
		realm = realmModule.getRealm();
	}

	public ApiService getApi() {
		return api;
	}
	
	public Realm getRealm() {
		return realm;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		initDependencies();
	}
	
}
