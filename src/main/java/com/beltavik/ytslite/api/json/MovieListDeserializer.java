/*
 * Parses a movie list answer into a Response2 of its status and the Movie summaries built by
 * ResponseParser.fillMovieSummary with the constructor's Realm. Unlike the comment list reader, it
 * reads every element, with no cap on how many. Gson calls deserialize, which forwards to
 * parseMovies.
 */
package com.beltavik.ytslite.api.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.beltavik.ytslite.model.Movie;
import com.beltavik.ytslite.response.ResponseInfo;
import com.beltavik.ytslite.response.Response2;

import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MovieListDeserializer implements JsonDeserializer {

    private Realm realm;

    public MovieListDeserializer(Realm realm) {
        this.realm = realm;
    }

    public Response2<List<Movie>> parseMovies(JsonElement je, Type type,
                                              JsonDeserializationContext jdc) {
        // Deserialize the data.
        ResponseInfo responseInfo = ResponseParser.parseResponse(je.getAsJsonObject());

        // Extract the data; a failure answer may come without it.
        JsonArray jsonMovies = !je.getAsJsonObject().has("data") ? null
                : je.getAsJsonObject().get("data").getAsJsonObject().getAsJsonArray("movies");

        // The total count comes from movie_count through parseResponse. A missing "data" or
        // "movies" gives an empty list.
        List<Movie> movies = new ArrayList<Movie>();
        if (jsonMovies != null) {
            for (JsonElement jsonMovie : jsonMovies) {
                // A NullPointerException in one element drops only that movie while the others are
                // kept, so the result may hold fewer movies than the array.
                try {
                    movies.add(ResponseParser.fillMovieSummary(realm, jsonMovie.getAsJsonObject()));
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        }

        // The list is never null, so callers can iterate it even after a failure answer.
        return new Response2<List<Movie>>(responseInfo, movies);
    }

    @Override
    public Object deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) {
        return parseMovies(je, type, jdc);
    }
}
