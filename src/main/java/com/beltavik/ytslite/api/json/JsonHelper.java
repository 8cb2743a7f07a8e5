/*
 * Reads typed values from a Gson JsonObject, turning a missing key or JSON null into a default of
 * false, empty string or zero; values Gson cannot convert, such as non-numeric text for getLong,
 * still throw.
 */
package com.beltavik.ytslite.api.json;

import android.content.Context;

import com.google.gson.JsonObject;

public class JsonHelper {

    /**
     * The context is unused; the result is Gson's compact JSON text.
     */
    public static String toJsonString(Context context, final JsonObject value) {
        return value.toString();
    }

    public static boolean getBoolean(final JsonObject object, String property) {

        if (!object.has(property)) {
            return false;
        }

        // Example: {"hidden":null} and {} both give false.
        return !object.get(property).isJsonNull() && object.get(property).getAsBoolean();
    }

    public static String getString(final JsonObject object, String property) {

        if (!object.has(property)) {
            return "";
        }

        return !object.get(property).isJsonNull() ? object.get(property).getAsString() : "";
    }

    public static long getLong(final JsonObject object, String property) {

        if (!object.has(property)) {
            return 0L;
        }

        return !object.get(property).isJsonNull() ? object.get(property).getAsLong() : 0L;
    }

    public static double getDouble(final JsonObject object, String property) {

        if (!object.has(property)) {
            return 0.0D;
        }

        return !object.get(property).isJsonNull() ? object.get(property).getAsDouble() : 0.0D;
    }

}
