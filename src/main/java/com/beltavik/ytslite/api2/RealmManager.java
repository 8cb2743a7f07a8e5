/*
 * Owns one lazily opened Realm for cached user profiles and details; init must run before getRealm
 * returns non-null.
 */
package com.beltavik.ytslite.api2;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import com.beltavik.ytslite.model.UserDetails;
import com.beltavik.ytslite.model.UserProfile;

public class RealmManager {

    private Realm realm;
    private boolean initialized;

    /**
     * Builds a fresh config on each call; after a schema change, stored data is deleted rather
     * than migrated.
     */
    public static RealmConfiguration createRealmConfig(Context context) {
        Realm.init(context);

        return new RealmConfiguration.Builder()
                .name("qwertyqwerty")
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    /**
     * Opens its own short-lived instance, separate from the one init opens, and clears both cached
     * tables inside one transaction.
     */
    public static void clearCache(Context context) {
        Realm realm = Realm.getInstance(createRealmConfig(context));
        realm.beginTransaction();
        realm.where(UserProfile.class).findAll().clear();
        realm.where(UserDetails.class).findAll().clear();
        realm.commitTransaction();
        realm.close();
    }

    private void openRealm(Context context) {
        realm = Realm.getInstance(createRealmConfig(context));
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * Repeated calls keep the first instance, so the context passed in later calls is ignored.
     */
    public void init(Context context) {
        if (! initialized) {
            openRealm(context);
            initialized = true;
        }
    }
}
