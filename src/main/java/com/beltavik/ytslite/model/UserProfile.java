/*
 * Stores the signed-in account as a Realm record: email, address, user key, a hidden-profile flag
 * and a link to the user's public details. getDetails and getUserDetails both return that same
 * details link.
 */
package com.beltavik.ytslite.model;

import io.realm.RealmObject;

/**
 * The signed-in account; a stored profile is the session.
 */
public class UserProfile extends RealmObject {

    private String email;
    private String ipAddress;
    /**
     * Besides the details, the user key is the only value here that can be read back.
     */
    private String userKey;
    private boolean profileHidden;
    private UserDetails details;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setProfileHidden(boolean profileHidden) {
        this.profileHidden = profileHidden;
    }

    public UserDetails getDetails() {
        return details;
    }

    public UserDetails getUserDetails() {
        return details;
    }

    public void setDetails(UserDetails details) {
        this.details = details;
    }
}
