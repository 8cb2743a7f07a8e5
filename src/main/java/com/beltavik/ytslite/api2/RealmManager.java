package com.beltavik.ytslite.api2;

import android.content.Context;

import io.realm.ag;
import io.realm.aq;
import io.realm.ar;

import com.beltavik.ytslite.model.UserDetails;
import com.beltavik.ytslite.model.UserProfile;

public class RealmManager {

    private ag realm;
    private boolean initialized;

    public static aq createRealmConfig(Context context) {
        ag.a(context);

        return new ar()
                .a("qwertyqwerty")
                .a()
                .b();
    }

    public static void clearCache(Context context) {
        // Uses its own instance, independent of init, so no prior init call is needed.
        ag realm = ag.b(createRealmConfig(context));
        realm.b();
        realm.b(UserProfile.class).a().clear();
        realm.b(UserDetails.class).a().clear();
        realm.c();
    }

    private void openRealm(Context context) {
        realm = ag.b(createRealmConfig(context));
    }

    /**
     * Null until init has run.
     */
    public ag getRealm() {
        return realm;
    }

    /**
     * Only the first call takes effect; contexts passed to later calls are ignored.
     */
    public void init(Context context) {
        if (! initialized) {
            openRealm(context);
            initialized = true;
        }
    }
}
