/*
 * Builds a Response2 holding the status and at most 100 Comment objects from a comment list
 * answer. parseComments reads the status with ResponseParser and stores comment_count as the total
 * count. It converts each array element through ResponseParser.fillComment, using the Realm given
 * at construction. Gson enters through deserialize.
 */
package com.beltavik.ytslite.api.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.beltavik.ytslite.model.Comment;
import com.beltavik.ytslite.response.ResponseInfo;
import com.beltavik.ytslite.response.Response2;

import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommentListDeserializer implements JsonDeserializer {

    private Realm realm;

    public CommentListDeserializer(Realm realm) {
        this.realm = realm;
    }

    public Response2<List<Comment>> parseComments(JsonElement je, Type type,
                                                  JsonDeserializationContext jdc) {
        // Deserialize the data.
        ResponseInfo responseInfo = ResponseParser.parseResponse(je.getAsJsonObject());

        // Extract the data; a failure answer without it keeps its info and gives an empty list.
        if (!je.getAsJsonObject().has("data")) {
            return new Response2<List<Comment>>(responseInfo, new ArrayList<Comment>());
        }
        JsonObject data = je.getAsJsonObject().get("data").getAsJsonObject();
        // A missing "comments" member yields null here, handled below; a missing "comment_count"
        // throws, whatever the success flag says.
        JsonArray jsonComments = data.getAsJsonArray("comments");

        responseInfo.setTotalCount(data.get("comment_count").getAsLong());
        List<Comment> comments = new ArrayList<Comment>();
        if (jsonComments != null) {
            int counter = 0;
            for (JsonElement jsonComment : jsonComments) {
                // The check comes before the increment, so only the first 100 elements are tried.
                // With 150 in the array, counter reaches 100 after the 100th and the loop stops.
                // An element that fails still uses up one of the 100.
                if (counter == 100) {
                    break;
                }
                counter++;

                // A NullPointerException from one element drops only that comment, and the rest of
                // the list is still read.
                try {
                    comments.add(ResponseParser.fillComment(realm, jsonComment.getAsJsonObject()));
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        }

        return new Response2<List<Comment>>(responseInfo, comments);
    }

    @Override
    public Object deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) {
        return parseComments(je, type, jdc);
    }
}
