/*
 * A Realm-stored cast member with a name, character name, small image url and imdbCode. Getters
 * exist for the first three only.
 */
package com.beltavik.ytslite.model;

import io.realm.RealmObject;

/**
 * A cast member; the parser finds a stored one by character_name.
 */
public class CastMember extends RealmObject {

    private String name;
    /**
     * The snake_case field is reached through getCharacterName and setCharacterName.
     */
    private String character_name;
    private String urlSmallImage;
    private String imdbCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCharacterName() {
        return character_name;
    }

    public void setCharacterName(String characterName) {
        this.character_name = characterName;
    }

    /**
     * Returns urlSmallImage, the only image url this class stores.
     */
    public String getImageUrl() {
        return urlSmallImage;
    }

    public void setUrlSmallImage(String urlSmallImage) {
        this.urlSmallImage = urlSmallImage;
    }

    public void setImdbCode(String imdbCode) {
        this.imdbCode = imdbCode;
    }
}
