/*
 * Parses a movie detail answer into a Response2 with its status and, on success, a Movie built by
 * ResponseParser.fillMovieDetail with the Realm passed in. A failed answer yields a null movie.
 */
package com.beltavik.ytslite.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.beltavik.ytslite.model.Movie;
import com.beltavik.ytslite.response.ResponseInfo;
import com.beltavik.ytslite.response.Response2;

import io.realm.Realm;

import java.lang.reflect.Type;

/**
 * Json deserializer for Movie object.
 */
public class MovieDeserializer implements JsonDeserializer {
    private Realm realm;

    public MovieDeserializer(Realm realm) {
        this.realm = realm;
    }

    public Response2<Movie> parseMovie(JsonElement je, Type type,
                                       JsonDeserializationContext jdc) {
        // Deserialize the data.
        ResponseInfo information = ResponseParser.parseResponse(je.getAsJsonObject());

        Movie movie = null;
        // Only the success flag guards this. A successful answer must carry data.movie as an
        // object, or the chained get calls throw instead of returning a null movie.
        if (information.isSuccess()) {
            // Extract data.
            JsonObject data = je.getAsJsonObject().get("data").getAsJsonObject();
            JsonObject movieObject = data.get("movie").getAsJsonObject();

            movie = ResponseParser.fillMovieDetail(realm, movieObject);
        }

        return new Response2<Movie>(information, movie);
    }

    @Override
    public Object deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) {
        return parseMovie(je, type, jdc);
    }
}
