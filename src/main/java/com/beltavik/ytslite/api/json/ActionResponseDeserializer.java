/*
 * Turns the JSON answer to a user action into a Response2 whose data depends on the ActionType
 * given at construction. parseResponse reads the status through ResponseParser and takes the
 * optional data object. applyAction then fills the result field that the returned pair carries: a
 * CommentPost for a comment, null for both password actions. Gson reaches this through
 * deserialize.
 */
package com.beltavik.ytslite.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.beltavik.ytslite.model.CommentPost;
import com.beltavik.ytslite.response.ResponseInfo;
import com.beltavik.ytslite.response.Response2;

import java.lang.reflect.Type;

/**
 * Deserializing Actions responses e.g: Make comment, Forgot password ...etc.
 */
public class ActionResponseDeserializer implements JsonDeserializer {
    private ActionType action;
    /**
     * Written by applyAction during each parse and read right after, so it holds the data of the
     * last parsed answer.
     */
    private Object result;

    public ActionResponseDeserializer(ActionType action) {
        this.action = action;
    }

    private void readComment(JsonObject data) {
        CommentPost comment = new CommentPost();
        comment.commentId = JsonHelper.getLong(data, "comment_id");
        comment.userId = JsonHelper.getLong(data, "user_id");
        comment.movieId = JsonHelper.getLong(data, "movie_id");
        comment.commentText = JsonHelper.getString(data, "comment_text");

        this.result = comment;
    }

    /**
     * Each current ActionType constant has a case, so result is overwritten before parseResponse
     * returns; data is null when the answer has no data member.
     */
    private void applyAction(ActionType action, JsonObject data) {
        switch (action) {
            case MAKE_COMMENT:
                readComment(data);
                break;

            case FORGOT_PASSWORD:
                this.result = null;
                break;
            case RESET_PASSWORD:
                this.result = null;
                break;
        }
    }

    public Response2<Object> parseResponse(JsonElement je, Type type,
                                           JsonDeserializationContext jdc) {
        // Deserialize the data.
        ResponseInfo information = ResponseParser.parseResponse(je.getAsJsonObject());
        JsonObject data = null;
        if (je.getAsJsonObject().has("data")) {
            data = je.getAsJsonObject().get("data").getAsJsonObject();
        }

        applyAction(action, data);

        return new Response2<Object>(information, this.result);
    }

    @Override
    public Object deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) {
        return parseResponse(je, type, jdc);
    }
}
