package com.beltavik.ytslite;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
