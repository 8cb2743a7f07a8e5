/*
 * Pins the parsing and request rules the screens depend on, by calling the app's parser,
 * deserializer, request and receiver classes directly. JSON is written in Gson's lenient form,
 * with single quotes and unquoted names. Records go into the shared test realm, and the
 * list-request test drives a real HomeActivity so its requests land in the same server log the
 * other tests read.
 */
package com.beltavik.ytslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.beltavik.ytslite.activities.HomeActivity;
import com.beltavik.ytslite.api.json.JsonHelper;
import com.beltavik.ytslite.api.json.MovieListDeserializer;
import com.beltavik.ytslite.api.json.ResponseParser;
import com.beltavik.ytslite.api2.AppUtils;
import com.beltavik.ytslite.api2.ConnectivityListener;
import com.beltavik.ytslite.api2.ConnectivityReceiver;
import com.beltavik.ytslite.api2.LoadMode;
import com.beltavik.ytslite.api2.MovieListRequest;
import com.beltavik.ytslite.model.Movie;
import com.beltavik.ytslite.model.Torrent;
import com.beltavik.ytslite.model.UserDetails;
import com.beltavik.ytslite.model.UserProfile;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.response.ResponseInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

/**
 * The parsing and response rules the jobs rest on, through the app's own classes.
 */
public class ResponseRulesTest extends AppTestBase {

    static JsonObject json(String text) {
        // getAsJsonObject throws if the text parses to anything other than an object.
        return new JsonParser().parse(text).getAsJsonObject();
    }

    @Test
    public void parseResponseReadsStatusPagingAndMeta() {
        ResponseInfo info = ResponseParser.parseResponse(json("{status:'ok',status_message:'Query was successful',"
                + "data:{movie_count:41,limit:20,page_number:3},"
                + "'@meta':{server_time:1,server_timezone:'UTC',api_version:2,execution_time:'0 ms'}}"));
        assertTrue(info.isSuccess());
        assertEquals("Query was successful", info.getMessage());
        assertEquals(41, info.getTotalCount());
        assertEquals(3, info.getCurrentPage());

        // Status matching is case-sensitive: 'OK' is not success.
        assertFalse(ResponseParser.parseResponse(json("{status:'OK'}")).isSuccess());
        // With no status, message or counts the info falls back to not-success, a null message and
        // a total of zero.
        ResponseInfo bare = ResponseParser.parseResponse(json("{data:{}}"));
        assertFalse(bare.isSuccess());
        assertNull(bare.getMessage());
        assertEquals(0, bare.getTotalCount());
        Response2<List<Movie>> refused = new MovieListDeserializer(realm()).parseMovies(
                json("{status:'error',status_message:'Bad page'}"), null, null);
        assertFalse(refused.getInfo().isSuccess());
        assertEquals("Bad page", refused.getInfo().getMessage());
        assertTrue(refused.getData().isEmpty());
        try {
            // An @meta object missing fields throws NullPointerException, so a partial @meta
            // cannot be parsed.
            ResponseParser.parseResponse(json("{status:'ok','@meta':{server_time:1,api_version:2}}"));
            fail("@meta without all its fields");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void jsonHelperDefaultsAndNumericStrings() {
        JsonObject o = json("{n:null,s:'x',num:'42',b:true,d:2.5}");
        // A missing key and a JSON null both give the defaults (empty string, 0, false, 0.0),
        // while a numeric string such as '42' is read as the long 42.
        assertEquals("", JsonHelper.getString(o, "missing"));
        assertEquals("", JsonHelper.getString(o, "n"));
        assertEquals("x", JsonHelper.getString(o, "s"));
        assertEquals(0L, JsonHelper.getLong(o, "missing"));
        assertEquals(0L, JsonHelper.getLong(o, "n"));
        assertEquals(42L, JsonHelper.getLong(o, "num"));
        assertFalse(JsonHelper.getBoolean(o, "n"));
        assertTrue(JsonHelper.getBoolean(o, "b"));
        assertEquals(0.0, JsonHelper.getDouble(o, "n"), 0);
        assertEquals(2.5, JsonHelper.getDouble(o, "d"), 0);
    }

    @Test
    public void fillsUpdateTheRecordWithTheSameKey() {
        Realm realm = realm();
        // Genres arrive as an array and are stored joined by a comma and a space.
        Movie movie = ResponseParser.fillMovieSummary(realm, json(
                "{id:901,title:'First',genres:['Drama','War'],torrents:[{url:'u/901',quality:'720p'}]}"));
        assertEquals("Drama, War", movie.getGenres());
        // A second fill with the same torrent url leaves one torrent, not two.
        movie = ResponseParser.fillMovieSummary(realm, json("{id:901,title:'First',torrents:[{url:'u/901',quality:'720p'}]}"));
        assertEquals(1, movie.getTorrents().size());
        Movie detail = ResponseParser.fillMovieDetail(realm, json(
                "{id:901,title:'Second',like_count:7,genres:['Crime'],torrents:[{url:'u/901',quality:'1080p'}]}"));
        // Summary and detail fills share the id key, so the one Movie record is updated rather
        // than a second added, and the torrent keyed by url changes to 1080p in place.
        assertEquals(1, realm.where(Movie.class).equalTo("id", 901L).findAll().size());
        assertEquals("Second", detail.getTitle());
        assertEquals(7, detail.getLikeCount());
        assertEquals("Crime", detail.getGenres());
        assertEquals(1, realm.where(Torrent.class).equalTo("url", "u/901").findAll().size());
        assertEquals("1080p", detail.getTorrents().get(0).getQuality());

        signIn();
        JsonObject account = server.accountJson(USER_KEY);
        account.addProperty("about_text", "Changed");
        // Filling an account that is already stored updates it: still one profile and one details
        // record, now with the changed about text.
        UserProfile profile = ResponseParser.fillAccount(realm, account);
        assertEquals(1, realm.where(UserProfile.class).findAll().size());
        assertEquals(1, realm.where(UserDetails.class).findAll().size());
        assertEquals("Changed", profile.getDetails().getAbout());
    }

    @Test
    public void listRequestSendsFiltersAndPages() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen's own first load is awaited and then cleared, so the log starts with
        // this test's calls.
        waitFor(() -> server.requests().size() > 0);
        final List<Object> results = new ArrayList<>();
        MovieListRequest request = new MovieListRequest(home).setListener(results::add).setLimit(30);
        server.clearRequests();
        // The search menu's order, as HomeFragment passes it: query, quality, genre, sort, rating.
        request.setFilters("the", "1080p", "Drama", "Oldest", 7);
        String sent = load(request, LoadMode.REFRESH, results);
        // 'Oldest' maps to date_added ascending, and the parameters come out in a fixed order with
        // limit and page first.
        assertTrue(sent, sent.contains("limit=30&page=1&quality=1080p&minimum_rating=7&query_term=the&genre=Drama"
                + "&sort_by=date_added&order_by=asc"));
        Object[] page = (Object[]) results.get(0);
        // Fewer than 30 results marks the last page, so the LOAD_MORE below sends nothing and the
        // log still holds only the refresh.
        assertTrue(((List<?>) page[1]).size() < 30);
        request.setLoadMode(LoadMode.LOAD_MORE).load();
        idleFor(300);
        assertEquals(1, server.requests().size());

        request.setFilters("", "All", "", "rating", 0);
        // 'rating' sorts by rating descending, and 'Latest' by date added descending.
        assertTrue(load(request, LoadMode.REFRESH, results).endsWith("&sort_by=rating&order_by=desc"));
        request.setFilters("", "All", "", "Latest", 0);
        assertTrue(load(request, LoadMode.REFRESH, results).endsWith("&sort_by=date_added&order_by=desc"));

        request.setFilters("x", "720p", "War", "Oldest", 5);
        // resetFilters restores quality All, rating 0, an empty query and genre, and the Latest
        // sort, while the limit of 30 stays.
        request.resetFilters();
        sent = load(request, LoadMode.REFRESH, results);
        assertTrue(sent, sent.endsWith("page=1&quality=All&minimum_rating=0&query_term=&genre=&sort_by=date_added&order_by=desc"));
        // With no filters a full page of 30 comes back, so LOAD_MORE is now allowed and asks for
        // page 2.
        assertEquals(30, ((List<?>) ((Object[]) results.get(results.size() - 1))[1]).size());
        assertTrue(load(request, LoadMode.LOAD_MORE, results).contains("page=2&"));
    }

    /**
     * Notes the log size and result count, runs one load, waits for a new result and returns the
     * request it sent; the count check fails if the load sent none or more than one.
     */
    private static String load(MovieListRequest request, LoadMode mode, List<Object> results) throws Exception {
        int sent = server.requests().size();
        int answered = results.size();
        request.setLoadMode(mode).load();
        waitFor(() -> results.size() > answered);
        assertEquals(sent + 1, server.requests().size());
        return server.requests().get(sent);
    }

    @Test
    public void connectivityReportsOnlyChanges() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> calls = new ArrayList<>();
        ConnectivityReceiver receiver = new ConnectivityReceiver(context);
        receiver.setListener(new ConnectivityListener() {
            public void onConnected() {
                calls.add("on");
            }

            public void onDisconnected() {
                calls.add("off");
            }
        });
        // The first check, on the default network, adds nothing; with the active network removed
        // the next check adds off, and the repeated check adds nothing because the state did not
        // change.
        receiver.checkConnectivity();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        receiver.checkConnectivity();
        receiver.checkConnectivity();
        Intent lost = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        Intent back = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Broadcasts follow the same rule: EXTRA_NO_CONNECTIVITY true means off and a plain
        // CONNECTIVITY_ACTION means on. Traced from off: lost adds nothing, back adds on, back
        // again adds nothing, lost adds off, back adds on, which gives off, on, off, on.
        receiver.onReceive(context, lost);
        receiver.onReceive(context, back);
        receiver.onReceive(context, back);
        receiver.onReceive(context, lost);
        receiver.onReceive(context, back);
        assertEquals(Arrays.asList("off", "on", "off", "on"), calls);
    }

    @Test
    public void formatDateRendersOrGivesEmpty() {
        assertEquals("March 07, 2015", AppUtils.formatDate("MMMM dd, yyyy", "2015-03-07 14:05:00"));
        // The input is read as year-month-day with a 24-hour time, so 14:05 renders as 2:05 PM.
        assertEquals("2:05 PM", AppUtils.formatDate("h:mm a", "2015-03-07 14:05:00"));
        // Input not in that layout gives an empty string instead of throwing.
        assertEquals("", AppUtils.formatDate("MMMM dd, yyyy", "7 March 2015"));
    }
}
