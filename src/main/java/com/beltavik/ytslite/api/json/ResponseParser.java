/*
 * Turns API JSON into a ResponseInfo envelope and upserts model objects into a Realm. Each public
 * fill method opens its own write transaction, finds an existing record by one key field or
 * creates one, and copies fields through JsonHelper so missing or null values become defaults. It
 * then commits and, except in fillAccount, re-queries by the same key. fillMovie holds no
 * transaction of its own and runs inside its callers' transactions, while fillAccount lets
 * fillUserDetails finish before opening its second transaction. openReader and closeReader wrap an
 * HTTP body as a UTF-8 reader and release it.
 */
package com.beltavik.ytslite.api.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.beltavik.ytslite.response.ResponseInfo;
import com.beltavik.ytslite.model.CastMember;
import com.beltavik.ytslite.model.Comment;
import com.beltavik.ytslite.model.Movie;
import com.beltavik.ytslite.model.Review;
import com.beltavik.ytslite.model.Torrent;
import com.beltavik.ytslite.model.UserDetails;
import com.beltavik.ytslite.model.UserProfile;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

public class ResponseParser {

    /**
     * Reads only the envelope fields; items under data are not parsed here, though the whole
     * object is kept through setJson.
     */
    public static ResponseInfo parseResponse(final JsonObject object) {

        ResponseInfo response = new ResponseInfo();

        // set the json on the response object
        response.setJson(object);

        // grab and set the success value
        if(object.has("status")) {
            // Success means the exact, case-sensitive string "ok"; "error" or "OK" both give
            // false.
            boolean success = object.get("status").getAsString().equals("ok");
            response.setSuccess(success);
        } else {
            // A body without status counts as failed.
            response.setSuccess(false);
        }

        // grab and set the message value
        if(object.has("status_message")) {
            // Without status_message, setMessage is never called.
            String message = object.get("status_message").getAsString();
            response.setMessage(message);
        }

        // grab the result set if it exists
        if(object.has("data")) {

            // drill down to the data object
            final JsonObject dataObject = object.get("data").getAsJsonObject();

            // grab result set defaults if they are required
            if(dataObject.has("movie_count")) {
                // movie_count marks a paged list; limit and page_number are read without has()
                // checks, so they must come with it. Example:
                // {"movie_count":42,"limit":20,"page_number":3} sets 42, 20 and 3.
                response.setMovieCount(dataObject.get("movie_count").getAsLong());
                response.setLimit(dataObject.get("limit").getAsLong());
                response.setPageNumber(dataObject.get("page_number").getAsLong());
            }
        }

        // grab any available metadata
        if(object.has("@meta")) {

            // drill down to the meta object
            final JsonObject metaObject = object.get("@meta").getAsJsonObject();

            // Once @meta is present all four keys are required, since each get() result is
            // converted directly; execution_time is kept as text.
            response.setServerTime(metaObject.get("server_time").getAsLong());
            response.setServerTimezone(metaObject.get("server_timezone").getAsString());
            response.setApiVersion(metaObject.get("api_version").getAsLong());
            response.setExecutionTime(metaObject.get("execution_time").getAsString());
        }

        return response;
    }

    /**
     * Upserts a list-entry movie by id in one transaction and fills it with fillMovie, so the cast
     * and the fields only the detail parse writes stay as stored. A missing id reads as 0, so that
     * lookup targets id 0.
     */
    public static Movie fillMovieSummary(Realm realm, JsonObject resultObject) {

        // Creating objects and setting fields on managed Realm objects must happen inside a write
        // transaction.
        realm.beginTransaction();

        // attempt to fetch the movie by its ID in realm to see if we have it already
        Movie movie = realm.where(Movie.class).equalTo("id", JsonHelper.getLong(resultObject, "id")).findFirst();
        // No stored movie has this id, so a new one is created; fillMovie sets its id before
        // commit, which lets the final query find it.
        if(movie == null) {
            movie = realm.createObject(Movie.class);
        }

        // update the fetched/new object
        fillMovie(realm, movie, resultObject);

        realm.commitTransaction();

        // Returns the committed record found by the same id rather than the local reference;
        // findFirst yields null if none matches.
        return realm.where(Movie.class).equalTo("id", JsonHelper.getLong(resultObject, "id")).findFirst();
    }

    /**
     * Upserts a movie from the detail response. It replaces torrents with clear and addAll, and
     * touches cast, torrents and genres only when their keys exist.
     */
    public static Movie fillMovieDetail(Realm realm, JsonObject resultObject) {

        // fetch the movie by id
        realm.beginTransaction();
        Movie movie = realm.where(Movie.class).equalTo("id", JsonHelper.getLong(resultObject, "id")).findFirst();
        if(movie == null) {
            movie = realm.createObject(Movie.class);
        }

        // Setting id explicitly gives a newly created record the key that the final re-query uses.
        movie.setId(JsonHelper.getLong(resultObject, "id"));
        movie.setUrl(JsonHelper.getString(resultObject, "url"));
        movie.setImdbCode(JsonHelper.getString(resultObject, "imdb_code"));
        movie.setTitle(JsonHelper.getString(resultObject, "title"));
        movie.setTitleEnglish(JsonHelper.getString(resultObject, "title_english"));
        movie.setTitleLong(JsonHelper.getString(resultObject, "title_long"));
        movie.setSlug(JsonHelper.getString(resultObject, "slug"));
        movie.setYear(JsonHelper.getLong(resultObject, "year"));
        movie.setRating(JsonHelper.getDouble(resultObject, "rating"));
        movie.setRuntime(JsonHelper.getLong(resultObject, "runtime"));
        movie.setSummary(JsonHelper.getString(resultObject, "summary"));
        movie.setDescriptionFull(JsonHelper.getString(resultObject, "description_full"));
        movie.setSynopsis(JsonHelper.getString(resultObject, "synopsis"));
        movie.setYtTrailerCode(JsonHelper.getString(resultObject, "yt_trailer_code"));
        movie.setLanguage(JsonHelper.getString(resultObject, "language"));
        movie.setMpaRating(JsonHelper.getString(resultObject, "mpa_rating"));
        movie.setDateUploaded(JsonHelper.getString(resultObject, "date_uploaded"));
        movie.setDateUploadedUnix(JsonHelper.getLong(resultObject, "date_uploaded_unix"));
        movie.setDownloadCount(JsonHelper.getLong(resultObject, "download_count"));
        movie.setLikeCount(JsonHelper.getLong(resultObject, "like_count"));
        // description_intro, the download and like counts and the screenshots are written only by
        // this detail parse, so a later summary parse keeps them.
        movie.setDescriptionIntro(JsonHelper.getString(resultObject, "description_intro"));
        movie.setBackgroundImage(JsonHelper.getString(resultObject, "background_image"));
        movie.setBackgroundImageOriginal(JsonHelper.getString(resultObject, "background_image_original"));
        movie.setSmallCoverImage(JsonHelper.getString(resultObject, "small_cover_image"));
        movie.setMediumCoverImage(JsonHelper.getString(resultObject, "medium_cover_image"));
        movie.setLargeCoverImage(JsonHelper.getString(resultObject, "large_cover_image"));
        movie.setMediumScreenshotImage1(JsonHelper.getString(resultObject, "medium_screenshot_image1"));
        movie.setMediumScreenshotImage2(JsonHelper.getString(resultObject, "medium_screenshot_image2"));
        movie.setMediumScreenshotImage3(JsonHelper.getString(resultObject, "medium_screenshot_image3"));
        movie.setLargeScreenshotImage1(JsonHelper.getString(resultObject, "large_screenshot_image1"));
        movie.setLargeScreenshotImage2(JsonHelper.getString(resultObject, "large_screenshot_image2"));
        movie.setLargeScreenshotImage3(JsonHelper.getString(resultObject, "large_screenshot_image3"));

        // check on the cast member json
        if(resultObject.has("cast")) {

            // grab the array of cast members
            final JsonArray jsonArray =
                    resultObject.get("cast").getAsJsonArray();

            // Members are collected first so the movie's cast is swapped in one step after the
            // loop.
            List<CastMember> castMembers = new ArrayList<>();

            // move through the json array and deserialize each object
            for (JsonElement arrayObject : jsonArray) {

                // pull the member from Realm or create a new one
                CastMember member = realm.where(CastMember.class).equalTo("character_name", JsonHelper.getString(arrayObject.getAsJsonObject(), "character_name")).findFirst();
                // Cast members are matched by character_name alone, so a stored member with the
                // same character name is reused and overwritten, even for a different actor; a
                // missing name queries with an empty string.
                if (member == null) {
                    member = realm.createObject(CastMember.class);
                }

                // setup the properties of the cast member
                member.setName(JsonHelper.getString(arrayObject.getAsJsonObject(), "name"));
                // Writing character_name back keeps the lookup key on newly created members.
                member.setCharacterName(JsonHelper.getString(arrayObject.getAsJsonObject(), "character_name"));
                member.setUrlSmallImage(JsonHelper.getString(arrayObject.getAsJsonObject(), "url_small_image"));
                member.setImdbCode(JsonHelper.getString(arrayObject.getAsJsonObject(), "imdb_code"));

                // add the castmember to the list
                castMembers.add(member);
            }

            // clear the cast members and set them on the movie object
            movie.getCast().clear();
            // The cast now mirrors this response in its order; clearing a Realm list removes only
            // the links, so dropped members remain stored.
            movie.getCast().addAll(castMembers);
        }

        // check on the torrent member json
        if(resultObject.has("torrents")) {

            // grab the array of torrents
            final JsonArray jsonArray =
                    resultObject.get("torrents").getAsJsonArray();

            // Collected like the cast, then swapped in after the loop.
            List<Torrent> torrents = new ArrayList<>();

            for(JsonElement arrayObject : jsonArray) {

                // attempt to pull the torrent from realm based on its url
                Torrent torrent = realm.where(Torrent.class).equalTo("url", JsonHelper.getString(arrayObject.getAsJsonObject(), "url")).findFirst();
                // Torrents are matched by url, and an entry without url queries with an empty
                // string; the url is written back below so a new torrent can be found on the next
                // parse.
                if(torrent == null) {
                    torrent = realm.createObject(Torrent.class);
                }

                // update the torrent
                torrent.setUrl(JsonHelper.getString(arrayObject.getAsJsonObject(), "url"));
                torrent.setHash(JsonHelper.getString(arrayObject.getAsJsonObject(), "hash"));
                torrent.setQuality(JsonHelper.getString(arrayObject.getAsJsonObject(), "quality"));
                torrent.setSeeds(JsonHelper.getLong(arrayObject.getAsJsonObject(), "seeds"));
                torrent.setPeers(JsonHelper.getLong(arrayObject.getAsJsonObject(), "peers"));
                torrent.setSize(JsonHelper.getString(arrayObject.getAsJsonObject(), "size"));
                // Size is kept both as the server's display text and as a byte count.
                torrent.setSizeBytes(JsonHelper.getLong(arrayObject.getAsJsonObject(), "size_bytes"));
                torrent.setDateUploaded(JsonHelper.getString(arrayObject.getAsJsonObject(), "date_uploaded"));
                torrent.setDateUploadedUnix(JsonHelper.getLong(arrayObject.getAsJsonObject(), "date_uploaded_unix"));

                // add to the list of torrents
                torrents.add(torrent);
            }

            // add the torrents to the realm list
            movie.getTorrents().clear();
            // Without a torrents key the stored list is left unchanged.
            movie.getTorrents().addAll(torrents);
        }

        // Joins genres into one string: ["Action","Drama","Sci-Fi"] becomes "Action, Drama,
        // Sci-Fi", an empty array gives "", and a missing key keeps the stored genres.
        if (resultObject.has("genres")) {

            String genreString = "";
            final JsonArray jsonArray =
                    resultObject.get("genres").getAsJsonArray();

            // The flag keeps a separator from preceding the first name.
            boolean firstItem = true;

            for (int i = 0; i < jsonArray.size(); i++) {

                if (firstItem) {
                    genreString = jsonArray.get(i).getAsString();
                    firstItem = false;
                } else {
                    genreString += ", " + jsonArray.get(i).getAsString();
                }
            }

            movie.setGenres(genreString);
        }

        // One commit covers the movie, its cast members and its torrents together.
        realm.commitTransaction();

        return realm.where(Movie.class).equalTo("id", JsonHelper.getLong(resultObject, "id")).findFirst();
    }

    /**
     * Copies summary fields and torrents onto an already managed movie and returns that same
     * object. It opens no transaction, so callers must hold one; cast and detail-only fields are
     * left untouched.
     */
    private static Movie fillMovie(Realm realm, Movie movie, JsonObject resultObject) {

        movie.setId(JsonHelper.getLong(resultObject, "id"));
        movie.setUrl(JsonHelper.getString(resultObject, "url"));
        movie.setImdbCode(JsonHelper.getString(resultObject, "imdb_code"));
        movie.setTitle(JsonHelper.getString(resultObject, "title"));
        movie.setTitleEnglish(JsonHelper.getString(resultObject, "title_english"));
        movie.setTitleLong(JsonHelper.getString(resultObject, "title_long"));
        movie.setSlug(JsonHelper.getString(resultObject, "slug"));
        movie.setYear(JsonHelper.getLong(resultObject, "year"));
        movie.setRating(JsonHelper.getDouble(resultObject, "rating"));
        movie.setRuntime(JsonHelper.getLong(resultObject, "runtime"));
        movie.setSummary(JsonHelper.getString(resultObject, "summary"));
        movie.setDescriptionFull(JsonHelper.getString(resultObject, "description_full"));
        movie.setSynopsis(JsonHelper.getString(resultObject, "synopsis"));
        movie.setYtTrailerCode(JsonHelper.getString(resultObject, "yt_trailer_code"));
        movie.setLanguage(JsonHelper.getString(resultObject, "language"));
        movie.setMpaRating(JsonHelper.getString(resultObject, "mpa_rating"));
        // state is written only here, never by fillMovieDetail.
        movie.setState(JsonHelper.getString(resultObject, "state"));
        movie.setDateUploaded(JsonHelper.getString(resultObject, "date_uploaded"));
        movie.setDateUploadedUnix(JsonHelper.getLong(resultObject, "date_uploaded_unix"));
        movie.setBackgroundImage(JsonHelper.getString(resultObject, "background_image"));
        movie.setBackgroundImageOriginal(JsonHelper.getString(resultObject, "background_image_original"));
        movie.setSmallCoverImage(JsonHelper.getString(resultObject, "small_cover_image"));
        movie.setMediumCoverImage(JsonHelper.getString(resultObject, "medium_cover_image"));
        movie.setLargeCoverImage(JsonHelper.getString(resultObject, "large_cover_image"));

        // check on the torrent member json
        if(resultObject.has("torrents")) {

            // grab the array of torrents
            final JsonArray jsonArray =
                    resultObject.get("torrents").getAsJsonArray();

            // The list is rebuilt from the answer; position follows the array order, starting at 0.
            movie.getTorrents().clear();
            int position = 0;
            // Torrents are matched by url as in fillMovieDetail, and each one is written back
            // before being linked.
            for(JsonElement arrayObject : jsonArray) {

                // attempt to pull the torrent from realm based on its url
                Torrent torrent = realm.where(Torrent.class).equalTo("url", JsonHelper.getString(arrayObject.getAsJsonObject(), "url")).findFirst();
                if(torrent == null) {
                    torrent = realm.createObject(Torrent.class);
                }

                // update the torrent
                torrent.setUrl(JsonHelper.getString(arrayObject.getAsJsonObject(), "url"));
                torrent.setHash(JsonHelper.getString(arrayObject.getAsJsonObject(), "hash"));
                torrent.setQuality(JsonHelper.getString(arrayObject.getAsJsonObject(), "quality"));
                torrent.setSeeds(JsonHelper.getLong(arrayObject.getAsJsonObject(), "seeds"));
                torrent.setPeers(JsonHelper.getLong(arrayObject.getAsJsonObject(), "peers"));
                torrent.setSize(JsonHelper.getString(arrayObject.getAsJsonObject(), "size"));
                torrent.setSizeBytes(JsonHelper.getLong(arrayObject.getAsJsonObject(), "size_bytes"));
                torrent.setDateUploaded(JsonHelper.getString(arrayObject.getAsJsonObject(), "date_uploaded"));
                torrent.setDateUploadedUnix(JsonHelper.getLong(arrayObject.getAsJsonObject(), "date_uploaded_unix"));

                // add the torrents to the realm list
                movie.getTorrents().add(position, torrent);

                // Since the list was cleared, position always equals its size, so add(position,
                // torrent) appends; the third entry lands at index 2.
                ++position;
            }
        }

        // Same comma-joined genre string as in fillMovieDetail.
        if (resultObject.has("genres")) {

            String genreString = "";
            final JsonArray jsonArray =
                    resultObject.get("genres").getAsJsonArray();

            boolean firstItem = true;

            for (int i = 0; i < jsonArray.size(); i++) {

                if (firstItem) {
                    genreString = jsonArray.get(i).getAsString();
                    firstItem = false;
                } else {
                    genreString += ", " + jsonArray.get(i).getAsString();
                }
            }

            movie.setGenres(genreString);
        }

        return movie;
    }

    /**
     * Stores a user profile matched by email and links the details parsed from the same object.
     * fillUserDetails commits its own transaction first, so the two transactions never overlap.
     * The local profile is returned without a re-query.
     */
    public static UserProfile fillAccount(Realm realm, JsonObject resultObject) {

        // fill in the user details
        UserDetails details = fillUserDetails(realm, resultObject);

        realm.beginTransaction();

        // pull the profile from Realm
        UserProfile profile = realm.where(UserProfile.class).equalTo("email", JsonHelper.getString(resultObject, "email")).findFirst();
        // A missing email queries with an empty string, so such accounts end up sharing one
        // profile.
        if (profile == null) {
            profile = realm.createObject(UserProfile.class);
        }

        // fill in the user profile details
        profile.setEmail(JsonHelper.getString(resultObject, "email"));
        profile.setIpAddress(JsonHelper.getString(resultObject, "ip_address"));
        profile.setUserKey(JsonHelper.getString(resultObject, "user_key"));
        // A missing or null profile_hidden reads as false.
        profile.setProfileHidden(JsonHelper.getBoolean(resultObject, "profile_hidden"));

        // Links the committed UserDetails that fillUserDetails looked up by id.
        profile.setDetails(details);

        realm.commitTransaction();

        return profile;
    }

    /**
     * Opens the HTTP body as a UTF-8 reader that the caller owns and releases with closeReader.
     * Any failure is printed and yields null, so callers must check the result.
     */
    public static InputStreamReader openReader(Response httpResponse) {

        InputStreamReader reader;

        // first get the actual json
        try {

            // Java guarantees UTF-8 support, so the IOException from opening the body stream is
            // the practical failure here.
            reader = new InputStreamReader(httpResponse.getBody().in(), "UTF-8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return reader;
    }

    /**
     * Closes a reader from openReader; the reader must not be null, and a failing close is only
     * printed.
     */
    public static void closeReader(InputStreamReader reader) {

        try {

            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts user details by id in its own transaction, together with the recently_downloaded
     * movies, which fillMovie fills inside that same transaction. A missing id reads as 0.
     */
    public static UserDetails fillUserDetails(Realm realm, JsonObject resultObject) {

        realm.beginTransaction();

        // pull the details from Realm
        UserDetails details = realm.where(UserDetails.class).equalTo("id", JsonHelper.getLong(resultObject, "id")).findFirst();
        // A new record gets its id just below, so the final re-query can find it.
        if (details == null) {
            details = realm.createObject(UserDetails.class);
        }

        // fill in the details using the json result
        details.setId(JsonHelper.getLong(resultObject, "id"));
        details.setUsername(JsonHelper.getString(resultObject, "username"));
        details.setGroup(JsonHelper.getString(resultObject, "group"));
        details.setUrl(JsonHelper.getString(resultObject, "url"));
        details.setAboutText(JsonHelper.getString(resultObject, "about_text"));
        details.setSmallAvatarImage(JsonHelper.getString(resultObject, "small_avatar_image"));
        details.setMediumAvatarImage(JsonHelper.getString(resultObject, "medium_avatar_image"));
        details.setDateJoined(JsonHelper.getString(resultObject, "date_joined"));
        // Join and last-seen dates are each stored both as text and as a unix number.
        details.setDateJoinedUnix(JsonHelper.getLong(resultObject, "date_joined_unix"));
        details.setDateLastSeen(JsonHelper.getString(resultObject, "date_last_seen"));
        details.setDateLastSeenUnix(JsonHelper.getLong(resultObject, "date_last_seen_unix"));

        // parse out any recently downloaded movies
        if (resultObject.has("recently_downloaded")) {

            // grab the array of recently downloaded movies
            final JsonArray jsonArray =
                    resultObject.get("recently_downloaded").getAsJsonArray();

            // Filled movies are gathered and swapped into the recently downloaded list after the
            // loop.
            List<Movie> movies = new ArrayList<>();

            // move through the json array and deserialize each object
            for (JsonElement arrayObject : jsonArray) {

                // A NullPointerException while filling one entry is printed and that entry is left
                // out; other exceptions are not caught here.
                try {

                    JsonObject movieObject = arrayObject.getAsJsonObject();

                    // Movies are matched by id as in fillMovieSummary and reuse fillMovie without
                    // opening a nested transaction.
                    Movie movie = realm.where(Movie.class).equalTo("id", JsonHelper.getLong(movieObject, "id")).findFirst();

                    if (movie == null) {
                        movie = realm.createObject(Movie.class);
                    }

                    movie = fillMovie(realm, movie, movieObject);


                    movies.add(movie);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Replaces the list only when the key exists; otherwise the stored recently downloaded
            // movies stay.
            details.getRecentlyDownloaded().clear();
            details.getRecentlyDownloaded().addAll(movies);
        }

        realm.commitTransaction();

        // Returns the committed record looked up by the same id.
        return realm.where(UserDetails.class).equalTo("id", JsonHelper.getLong(resultObject, "id")).findFirst();
    }

    /**
     * Upserts a review keyed by its review_summary text, so two reviews with the same summary
     * share one record; a missing summary queries with an empty string.
     */
    public static Review fillReview(Realm realm, JsonObject resultObject) {

        realm.beginTransaction();

        // attempt to fetch the review by its summary in realm to see if we have it already
        Review review = realm.where(Review.class).equalTo("review_summary", JsonHelper.getString(resultObject, "review_summary")).findFirst();
        if (review == null) {
            review = realm.createObject(Review.class);
        }

        // setup the fields on the review object
        review.setUsername(JsonHelper.getString(resultObject, "username"));
        // user_rating is read as a whole number; Gson turns a numeric 7.5 into 7.
        review.setUserRating(JsonHelper.getLong(resultObject, "user_rating"));
        review.setUserLocation(JsonHelper.getString(resultObject, "user_location"));
        review.setReviewSummary(JsonHelper.getString(resultObject, "review_summary"));
        review.setReviewText(JsonHelper.getString(resultObject, "review_text"));
        review.setDateWritten(JsonHelper.getString(resultObject, "date_written"));
        review.setDateWrittenUnix(JsonHelper.getLong(resultObject, "date_written_unix"));

        realm.commitTransaction();

        // Re-queried by the same summary after commit.
        return realm.where(Review.class).equalTo("review_summary", JsonHelper.getString(resultObject, "review_summary")).findFirst();
    }

    /**
     * Upserts a comment keyed by comment_id; a missing id reads as 0.
     */
    public static Comment fillComment(Realm realm, JsonObject arrayObject) {

        realm.beginTransaction();

        // attempt to fetch the comment by its ID in realm to see if we have it already
        Comment comment = realm.where(Comment.class).equalTo("comment_id", JsonHelper.getLong(arrayObject, "comment_id")).findFirst();
        // A new comment gets its comment_id set below, so the final query finds it.
        if (comment == null) {
            comment = realm.createObject(Comment.class);
        }

        // setup the fields on the comment object
        comment.setCommentId(JsonHelper.getLong(arrayObject, "comment_id"));
        comment.setUserId(JsonHelper.getLong(arrayObject, "user_id"));
        comment.setUsername(JsonHelper.getString(arrayObject, "username"));
        comment.setUserProfileUrl(JsonHelper.getString(arrayObject, "user_profile_url"));
        comment.setSmallUserAvatarImage(JsonHelper.getString(arrayObject, "small_user_avatar_image"));
        comment.setMediumUserAvatarImage(JsonHelper.getString(arrayObject, "medium_user_avatar_image"));
        comment.setUserGroup(JsonHelper.getString(arrayObject, "user_group"));
        comment.setLikeCount(JsonHelper.getLong(arrayObject, "like_count"));
        comment.setCommentText(JsonHelper.getString(arrayObject, "comment_text"));
        comment.setDateAdded(JsonHelper.getString(arrayObject, "date_added"));
        comment.setDateAddedUnix(JsonHelper.getLong(arrayObject, "date_added_unix"));

        realm.commitTransaction();

        // Returns the committed record found by the same comment_id.
        return realm.where(Comment.class).equalTo("comment_id", JsonHelper.getLong(arrayObject, "comment_id")).findFirst();
    }
}
