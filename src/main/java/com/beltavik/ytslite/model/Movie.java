/*
 * Stores one movie as a Realm record: text and number fields for its identity, ratings, counts,
 * descriptions and image links, plus a list of torrents and a list of cast members. Setters fill
 * each field one at a time. Several getters return one chosen variant of a field under a shorter
 * name, such as the medium cover for the cover image and the long title for the link title. Upload
 * time is kept twice, as text and as a Unix number, and the tests compare the text form to check
 * newest-first order.
 */
package com.beltavik.ytslite.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A movie record; the parser finds a stored movie by id. Genres are kept joined with ", ".
 */
public class Movie extends RealmObject {

    /**
     * A long, so ids beyond the int range still fit.
     */
    private long id;
    private String url;
    private String imdbCode;
    private String title;
    private String titleEnglish;
    private String titleLong;
    private String slug;
    /**
     * The drawer's year sort is checked against this value, newest first, so equal years may sit
     * side by side in any order.
     */
    private long year;
    /**
     * A double such as 6.5; the tests compare it with whole-number minimums such as 6 and 5, so
     * 6.0 passes a minimum of 6.
     */
    private double rating;
    private long runtime;
    private String summary;
    private String descriptionFull;
    private String synopsis;
    private String ytTrailerCode;
    private String language;
    private String mpaRating;
    private String state;
    /**
     * The tests expect the string order of this text to match newest-first order, so its format
     * must sort the same way as the moment it names; the Unix field below holds that moment as a
     * number.
     */
    private String dateUploaded;
    private long dateUploadedUnix;
    private long downloadCount;
    private long likeCount;
    private String descriptionIntro;
    private String backgroundImage;
    private String backgroundImageOriginal;
    private String smallCoverImage;
    private String mediumCoverImage;
    /**
     * The small, large and original image links are stored but have no getter here; only the
     * medium cover and medium screenshots are handed out.
     */
    private String largeCoverImage;
    private String mediumScreenshotImage1;
    private String mediumScreenshotImage2;
    private String mediumScreenshotImage3;
    private String largeScreenshotImage1;
    private String largeScreenshotImage2;
    private String largeScreenshotImage3;
    /**
     * With genres Action and Drama the field holds "Action, Drama", so a contains("Drama") check
     * matches the name in any position.
     */
    private String genres;
    /**
     * Both lists start empty rather than null, so torrents or cast members can be added to a new
     * movie without creating a list first.
     */
    private RealmList<Torrent> torrents = new RealmList<>();
    private RealmList<CastMember> cast = new RealmList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImdbCode(String imdbCode) {
        this.imdbCode = imdbCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleEnglish(String titleEnglish) {
        this.titleEnglish = titleEnglish;
    }

    public void setTitleLong(String titleLong) {
        this.titleLong = titleLong;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public long getYear() {
        return year;
    }

    public void setYear(long year) {
        this.year = year;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setRuntime(long runtime) {
        this.runtime = runtime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDescriptionFull(String descriptionFull) {
        this.descriptionFull = descriptionFull;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getYtTrailerCode() {
        return ytTrailerCode;
    }

    public void setYtTrailerCode(String ytTrailerCode) {
        this.ytTrailerCode = ytTrailerCode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMpaRating(String mpaRating) {
        this.mpaRating = mpaRating;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDateUploaded() {
        return dateUploaded;
    }

    public void setDateUploaded(String dateUploaded) {
        this.dateUploaded = dateUploaded;
    }

    public void setDateUploadedUnix(long dateUploadedUnix) {
        this.dateUploadedUnix = dateUploadedUnix;
    }

    public long getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(long downloadCount) {
        this.downloadCount = downloadCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setDescriptionIntro(String descriptionIntro) {
        this.descriptionIntro = descriptionIntro;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBackgroundImageOriginal(String backgroundImageOriginal) {
        this.backgroundImageOriginal = backgroundImageOriginal;
    }

    public void setSmallCoverImage(String smallCoverImage) {
        this.smallCoverImage = smallCoverImage;
    }

    public void setMediumCoverImage(String mediumCoverImage) {
        this.mediumCoverImage = mediumCoverImage;
    }

    public void setLargeCoverImage(String largeCoverImage) {
        this.largeCoverImage = largeCoverImage;
    }

    public void setMediumScreenshotImage1(String mediumScreenshotImage1) {
        this.mediumScreenshotImage1 = mediumScreenshotImage1;
    }

    public void setMediumScreenshotImage2(String mediumScreenshotImage2) {
        this.mediumScreenshotImage2 = mediumScreenshotImage2;
    }

    public void setMediumScreenshotImage3(String mediumScreenshotImage3) {
        this.mediumScreenshotImage3 = mediumScreenshotImage3;
    }

    public void setLargeScreenshotImage1(String largeScreenshotImage1) {
        this.largeScreenshotImage1 = largeScreenshotImage1;
    }

    public void setLargeScreenshotImage2(String largeScreenshotImage2) {
        this.largeScreenshotImage2 = largeScreenshotImage2;
    }

    public void setLargeScreenshotImage3(String largeScreenshotImage3) {
        this.largeScreenshotImage3 = largeScreenshotImage3;
    }

    public String getGenres() {
        return genres;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    /**
     * The cover handed out is the medium-size one.
     */
    public String getCoverImage() {
        return mediumCoverImage;
    }

    /**
     * Each numbered screenshot getter returns the medium-size image of that number.
     */
    public String getScreenshot1() {
        return mediumScreenshotImage1;
    }

    public String getScreenshot2() {
        return mediumScreenshotImage2;
    }

    public String getScreenshot3() {
        return mediumScreenshotImage3;
    }

    /**
     * The link title is the long title, not the short or English one.
     */
    public String getLinkTitle() {
        return titleLong;
    }

    /**
     * There is no setter for either list; callers change the torrents and cast through the lists
     * these getters return.
     */
    public RealmList<Torrent> getTorrents() {
        return torrents;
    }

    public RealmList<CastMember> getCast() {
        return cast;
    }
}
