package com.beltavik.ytslite.api2;

import com.beltavik.ytslite.response.Response2;

/**
 * Records Response2<Object> as its generic supertype, which can be read at runtime through
 * getGenericSuperclass.
 */
class ResponseTypeToken extends com.google.a.c.a_2<Response2<Object>> {
    final ResponseParser owner;

    ResponseTypeToken(ResponseParser owner) {
        this.owner = owner;
    }
}
