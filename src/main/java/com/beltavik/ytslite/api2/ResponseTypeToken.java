/*
 * Gson TypeToken subclass that captures the Response2<Object> type and keeps a GenericRequest
 * reference.
 */
package com.beltavik.ytslite.api2;

import com.beltavik.ytslite.response.Response2;

class ResponseTypeToken extends com.google.gson.reflect.TypeToken<Response2<Object>> {
    final GenericRequest owner;

    ResponseTypeToken(GenericRequest owner) {
        this.owner = owner;
    }
}
