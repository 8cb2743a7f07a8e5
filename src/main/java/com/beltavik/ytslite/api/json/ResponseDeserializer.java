/*
 * Gson adapter that turns a response element into a ResponseInfo by handing it to
 * ResponseParser.parseResponse; the element must be a JSON object, and typeOfT and context are
 * ignored.
 */
package com.beltavik.ytslite.api.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.beltavik.ytslite.response.ResponseInfo;

import java.lang.reflect.Type;

public class ResponseDeserializer implements JsonDeserializer {

    @Override
    public ResponseInfo deserialize(final JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseResponse(json, typeOfT, context);
    }

    public ResponseInfo parseResponse(final JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        return ResponseParser.parseResponse(json.getAsJsonObject());
    }

}
