/*
 * Drives the movie detail screen under Robolectric, opened in one of two ways: by tapping a row of
 * the running home list and building the detail activity from the intent it started, or by storing
 * a movie through ResponseParser.fillMovieSummary and posting it as a sticky MOVIE_DETAIL_VIEW
 * event before the activity is built. Each check then waits for the fetched details to reach the
 * views and reads them back through the text, shown and tapUrl helpers. tapUrl needs each tap to
 * start an ACTION_VIEW activity, which the shadow records and hands back once. The expected
 * torrent links in the second test are built by sha1 from a code and quality string.
 */
package com.beltavik.ytslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltavik.ytslite.activities.MovieDetailActivity;
import com.beltavik.ytslite.api.json.ResponseParser;
import com.beltavik.ytslite.api2.EventMessage;
import com.beltavik.ytslite.api2.EventType;
import com.beltavik.ytslite.api2.MovieDetailRequest;
import com.beltavik.ytslite.custom_ui.pull_and_load_listview.PullAndLoadListView;
import com.google.gson.JsonParser;
import com.light.sir.yl.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 8: the movie detail screen, opened from a home row and filled from the API stand-in.
 */
public class MovieDetailTest extends AppTestBase {

    /**
     * Base that torrent and movie-page links are compared against; the port is the one the reset
     * test restarts the server on.
     */
    static final String SITE = "http://127.0.0.1:8089";

    /**
     * Reads a TextView's text as a String; the cast throws ClassCastException if the id names
     * another kind of view, and a missing view gives a NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden and the torrent checks
     * cannot tell them apart.
     */
    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the view and returns the URL of the ACTION_VIEW intent it started. */
    static String tapUrl(Activity a, int id) {
        a.findViewById(id).performClick();
        // getNextStartedActivity consumes the recorded intent, so taps in a row each see their
        // own; if the tap started nothing it returns null and the getAction call below throws
        // NullPointerException.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** Stores a movie through the app's parser and opens the screen on it as a row tap does. */
    static MovieDetailActivity open(String json) {
        // The parsed movie is stored in the test realm first, so the screen has a record to show
        // before the details fetch answers; the refused-movie case depends on this to keep its
        // title on screen.
        Object movie = ResponseParser.fillMovieSummary(realm(), new JsonParser().parse(json).getAsJsonObject());
        // A sticky event is kept after posting, so a subscriber that registers later, such as the
        // activity built on the next line, still receives it; a plain post would find no
        // subscriber yet.
        EventBus.getDefault().postSticky(new EventMessage(EventType.MOVIE_DETAIL_VIEW, movie));
        return Robolectric.buildActivity(MovieDetailActivity.class).setup().get();
    }

    @Test
    public void homeRowOpensSummaryTorrentAndCast() throws Exception {
        PullAndLoadListView list = HomeTest.startHome();
        Activity home = (Activity) list.getContext();
        // Row 3 must hold the movie whose title is asserted below; the intent its click starts is
        // taken from the home shadow and used to build the detail activity.
        list.getChildAt(3).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, started).setup().get();
        assertEquals("The Borrowed Summer", text(detail, R.id.toolbar_text));
        // The download count appears only after the details answer, so this wait also means the
        // details request has already been logged when it is checked below.
        waitFor(() -> text(detail, R.id.movie_detail_download_no).equals("Downloaded 1591 times"));
        assertTrue(server.requests().contains("GET /api/v2/movie_details.json?movie_id=28&with_images=true&with_cast=true"));

        assertEquals("The Borrowed Summer", text(detail, R.id.movie_detail_title));
        assertEquals("Year: 1985", text(detail, R.id.movie_detail_date));
        assertEquals("Genre: Comedy / Drama", text(detail, R.id.movie_detail_genre));
        assertEquals("November 12, 2017 at 5:39 AM", text(detail, R.id.movie_detail_upload_date));
        View likes = detail.findViewById(R.id.movie_detail_likes);
        assertEquals("1340", ((TextView) likes.findViewById(R.id.text_extra_info)).getText().toString());
        View rating = detail.findViewById(R.id.movie_detail_imdb_rating);
        assertEquals("6.7", ((TextView) rating.findViewById(R.id.text_extra_info)).getText().toString());
        // The screenshot pager adapter must hold three pages once the details have arrived.
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.movie_detail_pager)).getAdapter().getCount());
        assertTrue(shown(detail, R.id.movie_detail_torrent_720p));
        assertTrue(!shown(detail, R.id.movie_detail_torrent_1080p));
        assertEquals(SITE + "/torrent/download/90C9C7EE35294024DF594BB656ACA5E24CE12AC8",
                tapUrl(detail, R.id.movie_detail_torrent_720p));
        assertEquals("The Borrowed Summer (1985)", text(detail, R.id.youtube_link_title));
        assertEquals("https://www.youtube.com/watch?v=sbEvrSFagEa", tapUrl(detail, R.id.youtube_link_title));
        assertEquals(SITE + "/movie/the-borrowed-summer-1985", tapUrl(detail, R.id.ytsre_link_title));

        // The tab strip's first child is the container holding one view per tab, so its children
        // are indexed as tabs 0 and 1.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals("Summary", ((TextView) tabs.getChildAt(0).findViewById(R.id.tab_text)).getText().toString());
        assertEquals("Details", ((TextView) tabs.getChildAt(1).findViewById(R.id.tab_text)).getText().toString());
        tabs.getChildAt(1).performClick();
        // Gives the tab switch time to settle before the tab pager's current item is read.
        idleFor(500);
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.tab_pager)).getCurrentItem());
        assertTrue(text(detail, R.id.movie_synopsis).startsWith("Cosmo, a circus electrician"));
        ViewGroup cast = (ViewGroup) detail.findViewById(R.id.cast_container);
        // Four rows in the cast container; the name and character checks read children 1 and 3, so
        // the row order matters.
        assertEquals(4, cast.getChildCount());
        assertEquals("Anselm Okonkwo", ((TextView) cast.getChildAt(1).findViewById(R.id.person_name)).getText().toString());
        assertEquals("As Vera Moreau", ((TextView) cast.getChildAt(3).findViewById(R.id.person_character)).getText().toString());

        Toolbar toolbar = (Toolbar) detail.findViewById(R.id.toolbar);
        // Toolbar adds its navigation button as an ImageButton child, so clicking each ImageButton
        // child triggers it, and the screen must finish in response.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(detail.isFinishing());
    }

    @Test
    public void torrentSlotsGenresAndRefusedMovie() throws Exception {
        // 1080p and 3D: no 720p button; the 1080p button opens the 1080p torrent, not the 3D one.
        MovieDetailActivity detail = open("{\"id\":5,\"genres\":[]}");
        // The JSON stored for id 5 carries no title, so this title can only come from the details
        // answer; waiting for it means the fetch has landed.
        waitFor(() -> text(detail, R.id.movie_detail_title).equals("Iron Meridian"));
        assertEquals("Genre: Action / Sci-Fi", text(detail, R.id.movie_detail_genre));
        assertTrue(!shown(detail, R.id.movie_detail_torrent_720p));
        assertTrue(shown(detail, R.id.movie_detail_torrent_1080p));
        // The expected hash is the uppercase SHA-1 of the code and quality, in the same format
        // sha1 below produces.
        assertEquals(SITE + "/torrent/download/" + sha1("tt9000085/1080p"), tapUrl(detail, R.id.movie_detail_torrent_1080p));

        // 720p, 1080p and 3D: each button opens its own quality.
        MovieDetailActivity both = open("{\"id\":6,\"genres\":[]}");
        waitFor(() -> text(both, R.id.movie_detail_title).equals("The Last Lamplighter"));
        assertEquals(SITE + "/torrent/download/" + sha1("tt9000102/720p"), tapUrl(both, R.id.movie_detail_torrent_720p));
        assertEquals(SITE + "/torrent/download/" + sha1("tt9000102/1080p"), tapUrl(both, R.id.movie_detail_torrent_1080p));

        // A single genre stands alone.
        MovieDetailActivity single = open("{\"id\":2,\"genres\":[]}");
        waitFor(() -> text(single, R.id.movie_detail_title).equals("Midnight at Harrow Lane"));
        assertEquals("Genre: Thriller", text(single, R.id.movie_detail_genre));

        // Opened again, the stored screenshots are replaced by the fresh ones, not repeated.
        int sent = server.requests().size();
        MovieDetailActivity again = open("{\"id\":2,\"genres\":[]}");
        // Waits for both a new request and the progress bar to be gone, because the request count
        // rises before the answer has been applied.
        waitFor(() -> server.requests().size() > sent && !again.getProgressBar().isShown());
        // Three pages, not six: the screenshots stored by the earlier open of id 2 were replaced.
        assertEquals(3, ((ViewPager) again.findViewById(R.id.movie_detail_pager)).getAdapter().getCount());

        // A movie the API refuses: the error text shows and the stored movie stays on screen.
        ShadowToast.reset();
        // Id 999 is answered with an error, so only the title given in this JSON can reach the
        // screen.
        MovieDetailActivity refused = open("{\"id\":999,\"title\":\"Lost Reel\",\"genres\":[\"Drama\"]}");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The expected text is read from the activity's resources, so the check follows whatever
        // the retrofit_null_body_error string holds.
        assertEquals(refused.getString(R.string.retrofit_null_body_error), ShadowToast.getTextOfLatestToast());
        assertEquals("Lost Reel", text(refused, R.id.movie_detail_title));

        // A refused fetch does not block the next one.
        List<Object> results = new ArrayList<>();
        // A request built directly on the activity's API object, with each callback result
        // collected into the list, checks the request object itself rather than the screen.
        MovieDetailRequest request = new MovieDetailRequest(refused.getApi()).setMovieId(999).setCallback(results::add);
        request.fetch();
        waitFor(() -> results.size() == 1);
        // Fetching again on the same object after a refusal must still reach the callback, and the
        // second result is null because the refused fetch delivers no movie.
        request.fetch();
        waitFor(() -> results.size() == 2);
        assertNull(results.get(1));
    }

    /**
     * Digest of the UTF-8 bytes as 40 uppercase hex digits: BigInteger with signum 1 reads the 20
     * bytes as unsigned, and %040X pads leading zeros, so a digest starting with byte 0x00 still
     * gives 40 characters.
     */
    static String sha1(String text) throws Exception {
        byte[] digest = java.security.MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
        return String.format("%040X", new java.math.BigInteger(1, digest));
    }
}
