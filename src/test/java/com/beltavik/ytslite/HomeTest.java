package com.beltavik.ytslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.beltavik.ytslite.activities.HomeActivity;
import com.beltavik.ytslite.api2.EventMessage;
import com.beltavik.ytslite.api2.EventType;
import com.beltavik.ytslite.custom_ui.pull_and_load_listview.PullAndLoadListView;
import com.beltavik.ytslite.model.Movie;
import com.light.sir.yl.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.movieapi.MovieApiServer;

/**
 * Jobs 2 to 5: first page, load more, refresh and offline, through the running home screen.
 */
public class HomeTest extends AppTestBase {

    static ListAdapter rows(PullAndLoadListView list) {
        // The list adds header and footer views, so the outer count would include them; the
        // wrapped adapter counts movies only.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static PullAndLoadListView startHome() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.movie_listview) != null);
        final PullAndLoadListView list = (PullAndLoadListView) home.findViewById(R.id.movie_listview);
        // All three must hold, so a hidden progress bar before the first request is not mistaken
        // for a finished load.
        waitFor(() -> !home.getProgressBar().isShown() && server.requests().size() > 0 && rows(list).getCount() > 0);
        return list;
    }

    static void scrollToEnd(PullAndLoadListView list) {
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // Uses the outer count, headers included, so the reported view ends at the last row; with
        // a total of 32, rows 27 to 31 are shown as visible.
        int total = list.getAdapter().getCount();
        list.onScroll(list, total - 5, 5, total);
    }

    @Test
    public void firstPageThenMoreThenRefresh() throws Exception {
        server.clearRequests();
        final PullAndLoadListView list = startHome();
        waitFor(() -> rows(list).getCount() == 30);
        // Dates are compared as strings starting from "9999", which sorts after a date that begins
        // with a four-digit year; each must be strictly smaller, so two equal dates would fail.
        String previous = "9999";
        for (int i = 0; i < 30; i++) {
            String uploaded = ((Movie) rows(list).getItem(i)).getDateUploaded();
            assertTrue(uploaded.compareTo(previous) < 0);
            previous = uploaded;
        }
        scrollToEnd(list);
        waitFor(() -> rows(list).getCount() == 40);
        int sent = server.requests().size();
        // After all 40 rows are in, a further scroll to the end must send nothing.
        scrollToEnd(list);
        idleFor(500);
        assertEquals(sent, server.requests().size());
        assertEquals(40, rows(list).getCount());

        // Tapping the first child, the header, reloads page 1 and brings the list back to 30 rows.
        list.getChildAt(0).performClick();
        waitFor(() -> rows(list).getCount() == 30);

        // Pulling the list down past its header and letting go reloads page 1 as well.
        server.clearRequests();
        long t = SystemClock.uptimeMillis();
        // Pulls 390 pixels, from y 10 to y 400, with the three events 50 ms apart.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 400, 0));
        waitFor(() -> server.requests().size() == 1);
        assertTrue(server.requests().get(0).contains("page=1"));
    }

    @Test
    public void offlineKeepsStoredRowsAndSaysSo() throws Exception {
        final PullAndLoadListView list = startHome();
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app treats the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        int sent = server.requests().size();
        list.getChildAt(0).performClick();
        assertEquals(context.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        scrollToEnd(list);
        assertEquals(context.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests().size());
        // The failed reload and scroll leave the 30 stored rows in place.
        assertEquals(30, rows(list).getCount());

        // Opened with no connection, the home screen shows the stored movies and sends nothing.
        ShadowToast.reset();
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleFor(200);
        assertEquals(30, rows((PullAndLoadListView) offline.findViewById(R.id.movie_listview)).getCount());
        assertEquals(context.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requests().size());
    }

    @Test
    public void cancelledAnswerIsDroppedAndUnreachableServerSaysSo() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity home = controller.get();
        final PullAndLoadListView list = (PullAndLoadListView) home.findViewById(R.id.movie_listview);
        waitFor(() -> rows(list).getCount() == 30);

        // A search answer that arrives after the screen stopped is dropped.
        server.clearRequests();
        // The request still reaches the server after pause and stop, but its answer must not
        // change the 30 rows.
        EventMessage.post(home, new EventMessage(EventType.MOVIE_SEARCH, new Object[]{"", "All", "Drama", "Latest", 0}));
        controller.pause().stop();
        waitFor(() -> server.requests().size() == 1);
        idleFor(500);
        assertEquals(30, rows(list).getCount());

        controller.start().resume();
        // With the server stopped, the header tap fails; the toast must show the null-body message
        // and the progress bar must be hidden again.
        server.stop();
        try {
            list.getChildAt(0).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(home.getString(R.string.retrofit_null_body_error), ShadowToast.getTextOfLatestToast());
            assertFalse(home.getProgressBar().isShown());
        } finally {
            // Restarting in finally keeps the shared server up for later tests even when an
            // assertion fails.
            server = MovieApiServer.start(8089);
        }
    }

    @Test
    public void failedPageLoadsOnTheNextScroll() throws Exception {
        final PullAndLoadListView list = startHome();
        server.stop();
        try {
            scrollToEnd(list);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            server = MovieApiServer.start(8089);
        }
        // After a failed page load, the next scroll to the end asks again and receives the 10 more
        // rows.
        scrollToEnd(list);
        waitFor(() -> rows(list).getCount() == 40);
    }
}
