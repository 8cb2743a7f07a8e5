/*
 * Turns a profile answer into a Response2 of its status and a UserProfile built by
 * ResponseParser.fillAccount from the data object and the constructor's Realm.
 */
package com.beltavik.ytslite.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.beltavik.ytslite.model.UserProfile;
import com.beltavik.ytslite.response.ResponseInfo;
import com.beltavik.ytslite.response.Response2;

import io.realm.Realm;

import java.lang.reflect.Type;

/**
 * Json deserializer for Profile object.
 */
public class UserProfileDeserializer implements JsonDeserializer {
    private Realm realm;

    public UserProfileDeserializer(Realm realm) {
        this.realm = realm;
    }

    public Response2<UserProfile> parseUserProfile(JsonElement je, Type type,
                                                   JsonDeserializationContext jdc) {
        // Deserialize the data.
        ResponseInfo information = ResponseParser.parseResponse(je.getAsJsonObject());

        UserProfile userProfile = null;
        // The presence of data, not the success flag, decides parsing. A failed answer that still
        // carries data is read, and one without it yields a null profile.
        if (je.getAsJsonObject().has("data")) {
            JsonObject data = je.getAsJsonObject().get("data").getAsJsonObject();
            userProfile = ResponseParser.fillAccount(realm, data);
        }

        return new Response2<UserProfile>(information, userProfile);
    }

    @Override
    public Object deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) {
        return parseUserProfile(je, type, jdc);
    }
}
