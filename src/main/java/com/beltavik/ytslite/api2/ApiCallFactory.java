/*
 * Builds the Retrofit callbacks for each API response type. Each callback is wired to Gson, an
 * Android context and the caller's ResponseCallback, and all of them send transport failures
 * through one shared error handler. The caller's tag is passed twice: once as the call tag given
 * to ApiCallback, and once as the tag reported back through the callback.
 */
package com.beltavik.ytslite.api2;

import android.content.Context;

import java.util.List;

import com.google.gson.Gson;
import com.beltavik.ytslite.callback.ResponseCallback;
import com.beltavik.ytslite.logging.Logger;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.client.request.ApiCallback;
import com.beltavik.ytslite.model.Movie;
import com.beltavik.ytslite.model.UserDetails;
import com.beltavik.ytslite.model.UserProfile;

import retrofit.RetrofitError;

public class ApiCallFactory {

	public static ApiCallback createUserProfileRequest(Context context, Object tag, Gson gson, ResponseCallback<Response2<UserProfile>> callback) {
		return new UserProfileRequest(tag, gson, tag, context, callback);
	}

	public static ApiCallback createUserDetailsRequest(Context context, Object tag, Gson gson, ResponseCallback<Response2<UserDetails>> callback) {
		return new UserDetailsRequest(tag, gson, tag, context, callback);
	}

	/**
	 * Every callback here uses this for a transport-level RetrofitError: it logs the error under
	 * the tag and passes it on to onFailure. Server-side refusals take a different route and
	 * arrive through onMessage instead.
	 */
	static void handleRequestError(ResponseCallback callback, Object tag, RetrofitError error) {
		Logger.error(tag + "-onRequestError", "Server is unreachable...");
		callback.onFailure(error, tag);
	}

	public static ApiCallback createMovieListRequest(Context context, Object tag, Gson gson, ResponseCallback<Response2<List<Movie>>> callback) {
		return new MovieListApiCallback(tag, gson, tag, context, callback);
	}

	public static ApiCallback createItemRequest(Context context, Object tag, Gson gson, ResponseCallback<Response2<Movie>> callback) {
		return new ItemRequest(tag, gson, tag, context, callback);
	}

	public static ApiCallback createGenericRequest(Context context, Object tag, Gson gson, ResponseCallback<Response2<Object>> callback) {
		return new GenericRequest(tag, gson, tag, context, callback);
	}
}
