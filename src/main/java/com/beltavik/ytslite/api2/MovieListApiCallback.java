/*
 * Parses a movie-list response into Response2<List<Movie>> and reports it to a ResponseCallback
 * such as MovieListCallback, which fills the owning list request. Success in the envelope goes to
 * onSuccess. A failing envelope or a non-JSON body goes to onMessage. Transport errors go to
 * onFailure through the factory's handler.
 */
package com.beltavik.ytslite.api2;

import android.content.Context;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import com.beltavik.ytslite.callback.ResponseCallback;
import com.beltavik.ytslite.api.json.JsonHelper;
import com.beltavik.ytslite.api.json.ResponseParser;
import com.beltavik.ytslite.logging.Logger;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.client.request.ApiCallback;
import com.beltavik.ytslite.model.Movie;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class MovieListApiCallback extends ApiCallback {

	final Gson gson;
	final Object tag;
	final Context context;
	final ResponseCallback callback;

	MovieListApiCallback(Object callTag, Gson gson, Object tag, Context context,
					  ResponseCallback callback) {
		super(callTag);
		this.gson = gson;
		this.tag = tag;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onFailure(RetrofitError error) {
		ApiCallFactory.handleRequestError(callback, tag, error);
	}

	@Override
	public void onSuccess(Response response, Response rawResponse) {
		Response2<List<Movie>> object;
		String json;
		InputStreamReader reader = ResponseParser.openReader(response);

		try {
			// A fresh token is built for each response; the list type must be captured whole so
			// that each element is deserialized as a Movie.
			Type type = new MovieListRequestType(this).getType();

			object = gson.fromJson(reader, type);
			object.getInfo().setTag(tag);

			json = JsonHelper.toJsonString(context, object.getInfo().getJson());

			// Logged before dispatch, so the entry appears even when the envelope reports failure.
			Logger.info("ApiCalls", tag + " Api call is successful: " + object.getInfo().isSuccess() + "\n" + json);

			if (object.getInfo().isSuccess()) {
				callback.onSuccess(object);
			} else {
				callback.onMessage(object.getInfo().getMessage(), tag);
			}
		} catch (JsonParseException e) {
			// A malformed body is reported as a message, not a failure, so the receiver handles it
			// like a server-side refusal.
			Logger.error(tag + "-onRequestFailed", "Invalid response. Not a JSON.");
			callback.onMessage("Invalid response. Not a JSON.", tag);

		} finally {
			// Runs on every path, even when an exception other than JsonParseException propagates.
			ResponseParser.closeReader(reader);
		}
	}
}
