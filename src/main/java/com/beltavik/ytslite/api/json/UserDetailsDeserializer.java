/*
 * Turns a user details answer into a Response2 of its status and a UserDetails object built by
 * ResponseParser.fillUserDetails from the whole data object with the constructor's Realm. The data
 * object decides, not the success flag. With data present it is parsed even on a failed status;
 * without it the user details are null.
 */
package com.beltavik.ytslite.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.beltavik.ytslite.model.UserDetails;
import com.beltavik.ytslite.response.ResponseInfo;
import com.beltavik.ytslite.response.Response2;

import io.realm.Realm;

import java.lang.reflect.Type;

public class UserDetailsDeserializer implements JsonDeserializer {

    private Realm realm;

    public UserDetailsDeserializer(Realm realm) {
        this.realm = realm;
    }

    public Response2<UserDetails> parseUserDetails(JsonElement je, Type type,
                                                   JsonDeserializationContext jdc) {
        // Deserialize the data.
        ResponseInfo information = ResponseParser.parseResponse(je.getAsJsonObject());

        UserDetails userDetails = null;
        if (je.getAsJsonObject().has("data")) {
            JsonObject data = je.getAsJsonObject().get("data").getAsJsonObject();
            userDetails = ResponseParser.fillUserDetails(realm, data);
        }

        return new Response2<UserDetails>(information, userDetails);
    }

    @Override
    public Object deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) {
        return parseUserDetails(je, type, jdc);
    }
}
