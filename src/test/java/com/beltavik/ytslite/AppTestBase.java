package com.beltavik.ytslite;

import com.beltavik.ytslite.api.json.ResponseParser;
import com.beltavik.ytslite.app.YtsLiteApp;
import com.beltavik.ytslite.model.Movie;
import com.beltavik.ytslite.model.UserDetails;
import com.beltavik.ytslite.model.UserProfile;

import de.greenrobot.event.EventBus;
import io.realm.Realm;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubs.movieapi.MovieApiServer;

/**
 * Runs the app under Robolectric against the movie API stand-in on the port the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static MovieApiServer server;

    @BeforeClass
    public static void startServer() {
        server = MovieApiServer.start(8089);
    }

    /**
     * Every test starts with an empty store and a new event bus, so screens of earlier tests,
     * which stay subscribed, get none of its events.
     */
    @Before
    public void resetApp() throws Exception {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Realm realm = realm();
        realm.beginTransaction();
        realm.where(UserProfile.class).findAll().clear();
        realm.where(UserDetails.class).findAll().clear();
        realm.where(Movie.class).findAll().clear();
        realm.commitTransaction();
        server.clearRequests();
    }

    protected static Realm realm() {
        return ((YtsLiteApp) RuntimeEnvironment.getApplication()).getRealm();
    }

    /**
     * Stores a session for the stand-in's user 1, the way the app stores an account.
     */
    protected static UserProfile signIn() {
        return ResponseParser.fillAccount(realm(), server.accountJson(USER_KEY));
    }

    protected static final String USER_KEY = "4f3c2a1b9d8e7f60a5b4c3d2e1f0a9b8";
    protected static final String RESET_CODE = "7c1e9a04b2";

    /**
     * Runs the main looper until the condition holds; network answers arrive from other threads.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Moves the main looper's clock on, running what was posted with a delay.
     */
    protected static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
