/*
 * Stores one user review as a Realm record: author, numeric rating, location, summary, full text,
 * and the writing time as text and as a Unix number. Values go in only through setters; nothing
 * can be read back.
 */
package com.beltavik.ytslite.model;

import io.realm.RealmObject;

/**
 * A movie review; the parser finds a stored one by review_summary.
 */
public class Review extends RealmObject {

    private String username;
    private long userRating;
    private String userLocation;
    private String review_summary;
    private String reviewText;
    private String dateWritten;
    private long dateWrittenUnix;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserRating(long userRating) {
        this.userRating = userRating;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    /**
     * The camel-case setter writes the underscore field, and a lookup by summary has to use that
     * underscore name.
     */
    public void setReviewSummary(String reviewSummary) {
        this.review_summary = reviewSummary;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public void setDateWritten(String dateWritten) {
        this.dateWritten = dateWritten;
    }

    public void setDateWrittenUnix(long dateWrittenUnix) {
        this.dateWrittenUnix = dateWrittenUnix;
    }
}
