/*
 * Launches the app under Robolectric as a launcher would. It builds the manifest's launch activity
 * and runs the looper for two seconds, then builds whatever activity that one started. It waits
 * until the server has logged a request and the loading view is hidden, then prints each row and
 * renders the window to a PNG.
 */
package com.beltavik.ytslite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.beltavik.ytslite.model.Movie;
import com.light.sir.yl.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): the app under Robolectric from its manifest, launcher first, then
 * the home screen filled from the movie API stand-in; prints its rows and saves target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    /**
     * Loads the activity class named by the intent's component and drives it through create, start
     * and resume with setup(). An intent without a component, or a class that is not an Activity,
     * fails here.
     */
    private static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        System.out.println("Started " + splash.getClass().getSimpleName());
        // If the splash has started nothing by the end of this idle time, getNextStartedActivity
        // gives null and open() fails.
        idleFor(2000);
        final Activity home = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("Opened " + home.getClass().getSimpleName());
        final ListView list = (ListView) home.findViewById(R.id.movie_listview);
        // The cast shows the list wraps its adapter in a HeaderViewListAdapter. Reading the
        // wrapped adapter keeps positions free of header rows.
        final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Both checks are needed: before the first request the loading view may not be shown yet,
        // so its absence alone could pass too early.
        waitFor(() -> server.requests().size() > 0 && !home.findViewById(R.id.progress_loading).isShown());
        idleFor(1500);
        for (int i = 0; i < rows.getCount(); i++) {
            Movie movie = (Movie) rows.getItem(i);
            System.out.println(String.format("%2d. %s (%d)  rating %.1f", i + 1, movie.getTitle(), movie.getYear(), movie.getRating()));
        }
        View screen = home.getWindow().getDecorView();
        // The decor view was laid out by setup(), so its size is the window size. The class's
        // native graphics mode is what lets draw() produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so a target folder must exist in the working directory, or the
        // stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved a picture of the home screen to target/home.png");
    }
}
