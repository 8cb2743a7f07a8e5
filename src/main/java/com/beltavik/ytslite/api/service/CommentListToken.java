package com.beltavik.ytslite.api.service;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.response.Response2;
import com.beltavik.ytslite.model.Comment;

import java.util.List;

/* package-private */ class CommentListToken extends TypeToken<Response2<List<Comment>>> {

    /**
     * getType() returns Response2<List<Comment>>, matched exactly when Gson picks
     * CommentListDeserializer.
     */
    final ApiService owner;

    /* package-private */ CommentListToken(ApiService owner) {

        this.owner = owner;
    }
}
