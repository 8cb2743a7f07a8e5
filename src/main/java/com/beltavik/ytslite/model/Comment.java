/*
 * A Realm-stored comment: its id, the author's id, name, profile url, two avatar sizes and group,
 * the like count, the text, and the date added both as a string and as a Unix value. Only setters
 * are exposed, so values go in through this class but are not read back through it.
 */
package com.beltavik.ytslite.model;

import io.realm.RealmObject;

/**
 * A movie comment; the parser finds a stored one by comment_id.
 */
public class Comment extends RealmObject {

    /**
     * The snake_case field is written through setCommentId.
     */
    private long comment_id;
    private long userId;
    private String username;
    private String userProfileUrl;
    private String smallUserAvatarImage;
    private String mediumUserAvatarImage;
    private String userGroup;
    private long likeCount;
    private String commentText;
    /**
     * Set apart from dateAddedUnix by its own setter; nothing here keeps the two in step.
     */
    private String dateAdded;
    private long dateAddedUnix;

    public void setCommentId(long commentId) {
        this.comment_id = commentId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserProfileUrl(String userProfileUrl) {
        this.userProfileUrl = userProfileUrl;
    }

    public void setSmallUserAvatarImage(String smallUserAvatarImage) {
        this.smallUserAvatarImage = smallUserAvatarImage;
    }

    public void setMediumUserAvatarImage(String mediumUserAvatarImage) {
        this.mediumUserAvatarImage = mediumUserAvatarImage;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDateAddedUnix(long dateAddedUnix) {
        this.dateAddedUnix = dateAddedUnix;
    }
}
