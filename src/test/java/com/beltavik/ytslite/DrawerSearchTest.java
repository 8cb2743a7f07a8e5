package com.beltavik.ytslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltavik.ytslite.activities.HomeActivity;
import com.beltavik.ytslite.custom_ui.pull_and_load_listview.PullAndLoadListView;
import com.beltavik.ytslite.model.Movie;
import com.light.sir.yl.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Jobs 6, 7 and 13: the drawer's sort choices, the search filter panel and the exit dialog.
 */
public class DrawerSearchTest extends AppTestBase {

    private HomeActivity home;
    private PullAndLoadListView list;

    private void startHome() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        list = (PullAndLoadListView) home.findViewById(R.id.movie_listview);
        // Thirty rows is the first page, so each test starts only after the first load is
        // complete.
        waitFor(() -> HomeTest.rows(list).getCount() == 30);
    }

    /** Waits for the next list answer and returns the request line that asked for it. */
    private String nextListRequest(Runnable action) throws Exception {
        server.clearRequests();
        action.run();
        // Both conditions are needed, since the request count alone can reach one before the
        // answer has been shown.
        waitFor(() -> server.requests().size() == 1 && !home.getProgressBar().isShown());
        idleFor(100);
        return server.requests().get(0);
    }

    private void choose(int spinnerId, String label) {
        Spinner spinner = (Spinner) home.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Matches by label text and does not break out of the loop, so the last matching entry
            // wins, and an unknown label leaves the selection unchanged.
            if (spinner.getItemAtPosition(i).toString().equals(label)) {
                spinner.setSelection(i);
            }
        }
        idleFor(100);
    }

    private void clickDrawer(int position) {
        ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
        // Goes through the list's own item-click path with the child at the same position, so the
        // position must be that of a drawer row that has a view.
        drawer.performItemClick(drawer.getChildAt(position), position, position);
    }

    @Test
    public void drawerSortsByYearThenByDateAdded() throws Exception {
        startHome();
        // Drawer row 2 asks for the year sort, newest first, with a minimum rating of 6.
        String popular = nextListRequest(() -> clickDrawer(2));
        assertTrue(popular, popular.contains("sort_by=year") && popular.contains("minimum_rating=6")
                && popular.contains("order_by=desc"));
        // Starting at Long.MAX_VALUE lets the first movie pass; each later year must be no later
        // than the one before it.
        long year = Long.MAX_VALUE;
        for (int i = 0; i < HomeTest.rows(list).getCount(); i++) {
            Movie movie = (Movie) HomeTest.rows(list).getItem(i);
            assertTrue(movie.getYear() <= year && movie.getRating() >= 6);
            year = movie.getYear();
        }
        assertEquals(2, ((ListView) home.findViewById(R.id.left_drawer)).getCheckedItemPosition());
        String latest = nextListRequest(() -> clickDrawer(1));
        assertTrue(latest, latest.contains("sort_by=date_added") && latest.contains("minimum_rating=0"));
    }

    @Test
    public void searchFilterReloadsWithItsFieldsAndDrawerResetsThem() throws Exception {
        startHome();
        shadowOf(home).clickMenuItem(R.id.action_search_filter);
        assertTrue(home.findViewById(R.id.button_search).isShown());
        final TextView query = (TextView) home.findViewById(R.id.search_field);
        query.setText("the");
        choose(R.id.spinner_genre, "Drama");
        choose(R.id.spinner_quality, "720p");
        choose(R.id.spinner_rating, "5+");
        choose(R.id.spinner_sort_by, "Rating");
        String sent = nextListRequest(() -> home.findViewById(R.id.button_search).performClick());
        assertTrue(sent, sent.contains("quality=720p") && sent.contains("query_term=the") && sent.contains("genre=Drama")
                && sent.contains("minimum_rating=5") && sent.contains("sort_by=rating") && sent.contains("order_by=desc"));
        assertFalse(home.findViewById(R.id.button_search).isShown());
        // Starting at Double.MAX_VALUE, each rating must be at least 5 and no higher than the
        // rating before it.
        double rating = Double.MAX_VALUE;
        assertTrue(HomeTest.rows(list).getCount() > 0);
        for (int i = 0; i < HomeTest.rows(list).getCount(); i++) {
            Movie movie = (Movie) HomeTest.rows(list).getItem(i);
            assertTrue(movie.getTitle().toLowerCase().contains("the") && movie.getGenres().contains("Drama"));
            assertTrue(movie.getRating() >= 5 && movie.getRating() <= rating);
            rating = movie.getRating();
        }

        // The keyboard action searches too; "Oldest" sorts by date added, ascending; "All" sends no minimum.
        choose(R.id.spinner_sort_by, "Oldest");
        choose(R.id.spinner_rating, "All");
        sent = nextListRequest(() -> query.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertTrue(sent, sent.contains("sort_by=date_added") && sent.contains("order_by=asc") && sent.contains("minimum_rating=0"));

        // Going back to the latest list through the drawer empties the query and returns the genre
        // and rating spinners to their first entries.
        nextListRequest(() -> clickDrawer(1));
        assertEquals("", query.getText().toString());
        assertEquals(0, ((Spinner) home.findViewById(R.id.spinner_genre)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) home.findViewById(R.id.spinner_rating)).getSelectedItemPosition());
    }

    @Test
    public void backClosesSearchMenuThenAsksBeforeExit() throws Exception {
        startHome();
        shadowOf(home).clickMenuItem(R.id.action_search_filter);
        home.onBackPressed();
        assertFalse(home.findViewById(R.id.button_search).isShown());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        // The negative button closes the dialog and leaves the screen running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(100);
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertTrue(home.isFinishing());
    }
}
