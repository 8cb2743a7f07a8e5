/*
 * Creates the app-wide dependencies once, when the application starts: the API service from a
 * provider, the image loader and the Realm database. Activities and fragments then fetch the
 * shared instances through getApi and getRealm.
 */
package com.beltavik.ytslite.app;

import android.app.Application;

import com.beltavik.ytslite.image.ImageLoaderSetup;
import com.beltavik.ytslite.api.ServiceProvider;
import com.beltavik.ytslite.api.service.ApiService;
import com.beltavik.ytslite.api2.RealmManager;

import io.realm.Realm;

public class YtsLiteApp extends Application {
    
	private ServiceProvider serviceProvider;
	
	private ApiService api;
	private RealmManager realmManager;
	private Realm realm;
	
	private void initDependencies() {
		serviceProvider = new ServiceProvider(getApplicationContext());
		// getApi and getRealm return null until onCreate has run this setup.
		api = serviceProvider.getService();
		
    	ImageLoaderSetup.initImageLoader(getApplicationContext());
    	
		realmManager = new RealmManager();
		realmManager.init(getApplicationContext());
		// The manager is initialised before its Realm instance is taken.
		realm = realmManager.getRealm();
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
