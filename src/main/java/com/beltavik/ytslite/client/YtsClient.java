/*
 * Declares the server's JSON endpoints as a Retrofit 1 interface, from which Retrofit builds an
 * implementation that makes the HTTP calls. Each method is asynchronous and returns nothing; the
 * raw Response, or a RetrofitError, reaches the Callback passed last. @Query values go into the
 * URL, @Field values into a form-encoded body and @Part values into a multipart body. Paths are
 * resolved against the endpoint the RestAdapter was built with.
 */
package com.beltavik.ytslite.client;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface YtsClient {
    @GET("/movie_comments.json")
    void getMovieComments(
            @Query("movie_id") long movieId,
            Callback<Response> callback
    );

    @GET("/movie_reviews.json")
    void getMovieReviews(
            @Query("movie_id") long movieId,
            Callback<Response> callback
    );

    /**
     * Both flags are always sent, as true or false, since primitives cannot be left out.
     */
    @GET("/movie_details.json")
    void getMovieDetail(
            @Query("movie_id") long movieId,

            @Query("with_images") boolean withImages,
            @Query("with_cast") boolean withCast,

            Callback<Response> callback
    );

    /**
     * Registration, login and the password calls send application_key as a query parameter; the
     * credentials travel in the form body, so they stay out of the URL and its logs.
     */
    @FormUrlEncoded
    @POST("/user_register.json")
    void register(
            @Field("email") String email,
            @Field("username") String username,
            @Field("password") String password,
            @Query("application_key") String applicationKey,

            Callback<Response> callback
    );

    @FormUrlEncoded
    @POST("/user_get_key.json")
    void login(
            @Field("username") String username,
            @Field("password") String password,
            @Query("application_key") String applicationKey,

            Callback<Response> callback
    );

    @FormUrlEncoded
    @POST("/user_reset_password.json")
    void resetPassword(
            @Field("reset_code") String resetCode,
            @Field("new_password") String newPassword,
            @Query("application_key") String applicationKey,

            Callback<Response> callback
    );

    @POST("/user_forgot_password.json")
    void forgotPassword(
            @Query("email") String email,
            @Query("application_key") String applicationKey,

            Callback<Response> callback
    );

    @FormUrlEncoded
    @POST("/user_edit_settings.json")
    void editPassword(
            @Query("user_key") String userKey,
            @Query("application_key") String applicationKey,
            @Field("new_password") String newPassword,

            Callback<Response> callback
    );

    /**
     * Same path as editPassword and editAvatar; which setting changes depends on the parameters
     * sent, here about_text in the query string.
     */
    @POST("/user_edit_settings.json")
    void editAboutText(
            @Query("user_key") String userKey,
            @Query("application_key") String applicationKey,
            @Query("about_text") String aboutText,

            Callback<Response> callback
    );

    @POST("/make_comment.json")
    void makeMovieComment(
            @Query("user_key") String userKey,
            @Query("movie_id") long movieId,
            @Query("comment_text") String commentText,
            @Query("application_key") String applicationKey,

            Callback<Response> callback
    );

    /**
     * limit, page and minimum_rating are primitives and so are always sent, zero included. The
     * String filters are left out of the URL when null.
     */
    @GET("/list_movies.json")
    void getListMovies(
            @Query("limit") long perPage,
            @Query("page") long pageNumber,
            @Query("quality") String quality,
            @Query("minimum_rating") int minimumRating,
            @Query("query_term") String queryTerm,
            @Query("genre") String genre,
            @Query("sort_by") String sortBy,
            @Query("order_by") String orderBy,

            Callback<Response> callback
    );

    @GET("/user_details.json")
    void getUserDetails(
            @Query("user_id") long userId,
            @Query("with_recently_downloaded") boolean withRecentlyDownloaded,

            Callback<Response> callback
    );

    /**
     * Only the user key is sent here, without application_key.
     */
    @GET("/user_profile.json")
    void getMyProfile(
            @Query("user_key") String userKey,

            Callback<Response> callback
    );

    /**
     * The image goes as a multipart part named avatar_image, while both keys stay in the query
     * string.
     */
    @Multipart
    @POST("/user_edit_settings.json")
    void editAvatar(
            @Query("user_key") String userKey,
            @Query("application_key") String applicationKey,
            @Part("avatar_image") TypedFile image,

            Callback<Response> callback
    );
}
