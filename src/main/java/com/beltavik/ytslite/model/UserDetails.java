/*
 * Stores a user's public profile as a Realm record, with the join and last-seen times as text and
 * as Unix numbers, and a list of recently downloaded movies. Several getters read a field under
 * another name: getUserId returns the id, getUserClass the group, getAbout the about text and
 * getAvatarUrl the medium avatar.
 */
package com.beltavik.ytslite.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A user's public details; the parser finds a stored record by id.
 */
public class UserDetails extends RealmObject {

    private long id;
    private String username;
    private String group;
    private String url;
    private String aboutText;
    /**
     * Only the medium avatar can be read back; the small one is stored without a getter.
     */
    private String smallAvatarImage;
    private String mediumAvatarImage;
    private String dateJoined;
    private long dateJoinedUnix;
    private String dateLastSeen;
    private long dateLastSeenUnix;
    /**
     * Starts empty rather than null, so movies can be added to a new record straight away; each
     * entry is a Movie record, so the list links to stored movies.
     */
    private RealmList<Movie> recentlyDownloaded = new RealmList<>();

    public long getUserId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserClass() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAbout() {
        return aboutText;
    }

    public void setAboutText(String aboutText) {
        this.aboutText = aboutText;
    }

    public void setSmallAvatarImage(String smallAvatarImage) {
        this.smallAvatarImage = smallAvatarImage;
    }

    public String getAvatarUrl() {
        return mediumAvatarImage;
    }

    public void setMediumAvatarImage(String mediumAvatarImage) {
        this.mediumAvatarImage = mediumAvatarImage;
    }

    public String getJoinDate() {
        return dateJoined;
    }

    public void setDateJoined(String dateJoined) {
        this.dateJoined = dateJoined;
    }

    public void setDateJoinedUnix(long dateJoinedUnix) {
        this.dateJoinedUnix = dateJoinedUnix;
    }

    public String getLastSeenDate() {
        return dateLastSeen;
    }

    public void setDateLastSeen(String dateLastSeen) {
        this.dateLastSeen = dateLastSeen;
    }

    public void setDateLastSeenUnix(long dateLastSeenUnix) {
        this.dateLastSeenUnix = dateLastSeenUnix;
    }

    /**
     * The recently downloaded movies; getDownloads and getMovies name the same list.
     */
    public RealmList<Movie> getRecentlyDownloaded() {
        return recentlyDownloaded;
    }

    public RealmList<Movie> getDownloads() {
        return recentlyDownloaded;
    }

    public RealmList<Movie> getMovies() {
        return recentlyDownloaded;
    }
}
