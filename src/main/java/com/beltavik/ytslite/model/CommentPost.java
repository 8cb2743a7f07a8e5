package com.beltavik.ytslite.model;

import io.realm.RealmObject;

/**
 * The comment the server answers after a comment is made.
 */
public class CommentPost extends RealmObject {

    public long commentId;
    public long userId;
    public long movieId;
    public String commentText;
}
