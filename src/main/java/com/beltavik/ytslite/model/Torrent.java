/*
 * Stores one torrent of a movie as a Realm record: link, hash, quality label, seed and peer
 * counts, size, and upload time as text and as a Unix number. Only the url and the quality can be
 * read back.
 */
package com.beltavik.ytslite.model;

import io.realm.RealmObject;

/**
 * One torrent of a movie; the parser finds a stored torrent by its url.
 */
public class Torrent extends RealmObject {

    private String url;
    private String hash;
    private String quality;
    private long seeds;
    private long peers;
    private String size;
    /**
     * Size is kept twice, as display text and as a byte count in a long, so sizes past 2 GB still
     * fit.
     */
    private long sizeBytes;
    private String dateUploaded;
    private long dateUploadedUnix;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setSeeds(long seeds) {
        this.seeds = seeds;
    }

    public void setPeers(long peers) {
        this.peers = peers;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public void setDateUploaded(String dateUploaded) {
        this.dateUploaded = dateUploaded;
    }

    public void setDateUploadedUnix(long dateUploadedUnix) {
        this.dateUploadedUnix = dateUploadedUnix;
    }
}
