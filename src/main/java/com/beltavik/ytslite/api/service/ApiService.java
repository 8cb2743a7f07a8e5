package com.beltavik.ytslite.api.service;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.beltavik.ytslite.callback.ResponseCallback;
import com.beltavik.ytslite.api.json.ActionResponseDeserializer;
import com.beltavik.ytslite.api.json.ActionType;
import com.beltavik.ytslite.api.json.CommentListDeserializer;
import com.beltavik.ytslite.api.json.MovieDeserializer;
import com.beltavik.ytslite.api.json.MovieListDeserializer;
import com.beltavik.ytslite.api.json.ResponseDeserializer;
import com.beltavik.ytslite.api.json.ReviewListDeserializer;
import com.beltavik.ytslite.api.json.UserDetailsDeserializer;
import com.beltavik.ytslite.api.json.UserProfileDeserializer;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.response.ResponseInfo;
import com.beltavik.ytslite.client.YtsClient;
import com.beltavik.ytslite.client.request.ApiCallback;
import com.beltavik.ytslite.client.common.ApiConfig;
import com.beltavik.ytslite.client.common.BusProvider;
import com.beltavik.ytslite.model.Movie;
import com.beltavik.ytslite.model.UserDetails;
import com.beltavik.ytslite.model.UserProfile;
import com.beltavik.ytslite.api2.ApiCallFactory;
import com.beltavik.ytslite.api2.RealmManager;

import io.realm.Realm;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.mime.TypedFile;

/**
 * Wraps the Retrofit client and the Gson setup that parses API responses into Realm-backed models.
 */
public class ApiService {

    /**
     * Built in configure(); every request goes through client, which is created from this adapter.
     */
    private RestAdapter restAdapter;

    /**
     * Holds the Realm-writing deserializers and is handed to ApiCallFactory with every request, so
     * each response is parsed with them.
     */
    private Gson gson;

    private Realm realm;

    /**
     * Kept for the Realm setup and for every ApiCallFactory request.
     */
    private Context context;

    private YtsClient client;

    public ApiService(Context context) {

        this.context = context;
        // One Realm instance is opened per service and shared by all the deserializers built in
        // configure(); Realm instances belong to the thread that opened them.
        this.realm = Realm.getInstance(RealmManager.createRealmConfig(this.context));

        // Must run after the Realm is opened, because configure() hands this.realm to each
        // deserializer.
        configure();
    }

    /**
     * ApiConfig.endpoint is read once here; changing it later does not affect this adapter or its
     * client.
     */
    private void configure() {

        // configure the adapter end point
        this.restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiConfig.endpoint).build();

        // generate the response types
        Type userResultType = new UserResultToken(this).getType();
        // Each token yields a full generic type such as Response2<List<Movie>>. Gson picks a
        // registered adapter by that exact type, so a response declared with a different type
        // argument skips these deserializers.
        Type userDetailsType = new UserDetailsToken(this).getType();
        Type movieListType = new MovieListToken(this).getType();
        Type movieDetailType = new MovieDetailToken(this).getType();
        Type reviewListType = new ReviewListToken(this).getType();
        Type commentListType = new CommentListToken(this).getType();
        // Response2<Object> is the type resetPassword's callback is declared with.
        Type emptyResultType = new EmptyResultToken(this).getType();

        // setup gson to deserialize the results
        gson = new GsonBuilder()
                .registerTypeAdapter(ResponseInfo.class, new ResponseDeserializer())
                .registerTypeAdapter(userResultType, new UserProfileDeserializer(this.realm))
                .registerTypeAdapter(userDetailsType, new UserDetailsDeserializer(this.realm))
                .registerTypeAdapter(movieListType, new MovieListDeserializer(this.realm))
                .registerTypeAdapter(movieDetailType, new MovieDeserializer(this.realm))
                .registerTypeAdapter(reviewListType, new ReviewListDeserializer(this.realm))
                .registerTypeAdapter(commentListType, new CommentListDeserializer(this.realm))
                .registerTypeAdapter(emptyResultType, new ActionResponseDeserializer(ActionType.MAKE_COMMENT))
                .registerTypeAdapter(emptyResultType, new ActionResponseDeserializer(ActionType.FORGOT_PASSWORD))
                .registerTypeAdapter(emptyResultType, new ActionResponseDeserializer(ActionType.RESET_PASSWORD))
                .create();

        // No request can be sent before this line has run.
        this.client = this.restAdapter.create(YtsClient.class);
    }

    /**
     * Drops the answers of the pending requests sent with this tag.
     */
    public void cancel(Object tag) {
        ApiCallback.cancel(tag);
    }

    /**
     * Registers the given object with the bus
     */
    public void register(final Object o) {
        BusProvider.getInstance().register(o);
    }

    /**
     * Fetches the list of movies to be used in the catalogue
     */
    public void fetchMovieList(Object key, long limit, long page, String quality, int minimumRating, String queryTerm, String genre,
                               String sortBy, String orderBy,
                               ResponseCallback<Response2<List<Movie>>> resultCallback) {

        // commit the request call
        this.client.getListMovies(limit, page, quality, minimumRating, queryTerm, genre, sortBy, orderBy,
                ApiCallFactory.createMovieListRequest(context, key, gson, resultCallback));
    }

    /**
     * Fetches detailed information related to a single user
     */
    public void fetchUserDetails(Object key, long userId, boolean showMovies,
                                 ResponseCallback<Response2<UserDetails>> resultCallback) {

        // commit the request call
        this.client.getUserDetails(userId, showMovies,
                ApiCallFactory.createUserDetailsRequest(context, key, gson, resultCallback));
    }

    /**
     * Fetches detailed information related to single movie
     */
    public void fetchMovieDetail(Object key, long movieId, boolean showImages, boolean showCast,
                                 ResponseCallback<Response2<Movie>> resultCallback) {

        // commit the request call
        this.client.getMovieDetail(movieId, showImages, showCast,
                ApiCallFactory.createItemRequest(context, key, gson, resultCallback));
    }

    /**
     * Updates the user's about text
     */
    public void updateAboutText(Object key, String userKey, String applicationKey, String aboutText,
                                ResponseCallback<Response2<UserProfile>> resultCallback) {

        // commit the request call
        this.client.editAboutText(userKey, applicationKey, aboutText,
                ApiCallFactory.createUserProfileRequest(context, key, gson, resultCallback));
    }

    /**
     * Updates the user's password
     */
    public void changePassword(Object key, String userKey, String applicationKey, String newPassword,
                               ResponseCallback<Response2<UserProfile>> resultCallback) {

        // commit the request call
        this.client.editPassword(userKey, applicationKey, newPassword,
                ApiCallFactory.createUserProfileRequest(context, key, gson, resultCallback));
    }

    /**
     * Updates the user's avatar
     */
    public void updateAvatar(Object key, String userKey, String applicationKey, String fileName,
                             ResponseCallback<Response2<UserProfile>> resultCallback) {

        // commit the request call
        this.client.editAvatar(userKey, applicationKey, new TypedFile("image/jpeg", new File(fileName)),
                ApiCallFactory.createUserProfileRequest(context, key, gson, resultCallback));
    }

    /**
     * Reset the user's password on the server
     */
    public void resetPassword(Object key, String resetCode, String newPassword, String applicationKey,
                              ResponseCallback<Response2<Object>> resultCallback) {

        // commit the request call
        this.client.resetPassword(resetCode, newPassword, applicationKey,
                ApiCallFactory.createGenericRequest(context, key, gson, resultCallback));
    }
}
