package com.beltavik.ytslite.api.service;

import com.google.gson.reflect.TypeToken;
import com.beltavik.ytslite.api.response.DataResponse;
import com.beltavik.ytslite.model.Comment;

import java.util.List;

/* package-private */ class CommentListToken extends TypeToken<DataResponse<List<Comment>>> {

    /**
     * getType() returns DataResponse<List<Comment>>, matched exactly when Gson picks
     * CommentListDeserializer.
     */
    final ApiService owner;

    /* package-private */ CommentListToken(ApiService owner) {

        this.owner = owner;
    }
}
