/*
 * Reads a review list answer into a Response2 with its status and a list of Review objects built
 * by ResponseParser.fillReview with the constructor's Realm. The total count comes from
 * review_count inside data and is set on the same ResponseInfo that is returned. Every review in
 * the array is read, with no cap.
 */
package com.beltavik.ytslite.api.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.beltavik.ytslite.model.Review;
import com.beltavik.ytslite.response.ResponseInfo;
import com.beltavik.ytslite.response.Response2;

import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReviewListDeserializer implements JsonDeserializer {

    private Realm realm;

    public ReviewListDeserializer(Realm realm) {
        this.realm = realm;
    }

    public Response2<List<Review>> parseReviews(JsonElement je, Type type,
                                                JsonDeserializationContext jdc) {
        // Deserialize the data.
        ResponseInfo responseInfo = ResponseParser.parseResponse(je.getAsJsonObject());

        // Extract the data; a failure answer without it keeps its info and gives an empty list.
        if (!je.getAsJsonObject().has("data")) {
            return new Response2<List<Review>>(responseInfo, new ArrayList<Review>());
        }
        JsonObject data = je.getAsJsonObject().get("data").getAsJsonObject();
        // A missing "reviews" array gives null and an empty list.
        JsonArray jsonReviews = data.getAsJsonArray("reviews");

        // When data is present, review_count must be present too. A missing member makes get
        // return null and getAsLong throw, whatever the success flag says.
        responseInfo.setTotalCount(data.get("review_count").getAsLong());

        List<Review> reviews = new ArrayList<Review>();
        if (jsonReviews != null) {
            for (JsonElement jsonReview : jsonReviews) {
                // A NullPointerException in one review skips only that review; the rest are still
                // added.
                try {
                    reviews.add(ResponseParser.fillReview(realm, jsonReview.getAsJsonObject()));
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        }

        return new Response2<List<Review>>(responseInfo, reviews);
    }

    @Override
    public Object deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) {
        return parseReviews(je, type, jdc);
    }
}
