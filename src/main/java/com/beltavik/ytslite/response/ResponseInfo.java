package com.beltavik.ytslite.response;

import com.google.gson.JsonObject;

/**
 * All information data regarding the response provided by the server.
 */
public class ResponseInfo {

    private JsonObject json;

    // Data related to returned json.
    private boolean success;
    private String message;
    /**
     * The tag of the request that got this answer.
     */
    private Object tag;

    // Data related to making requests against the server.
    private long lastPage;
    /**
     * Set from movie_count by parseResponse, or from comment_count or review_count by the list
     * deserializers, and stays 0 otherwise.
     */
    private long totalCount;
    private long timestamp;
    private long offset;
    private long pageNumber;
    private long pageSize;
    /**
     * nextPage and cursor stay null until set; the numeric fields above default to 0.
     */
    private String nextPage;
    private String cursor;

    // Data from the @meta object.
    private long serverTime;
    private String serverTimezone;
    private long apiVersion;
    private String executionTime;

    /**
     * The request's tag, stored by the requests with setTag.
     */
    public Object getTag() {
        return tag;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setJson(JsonObject json) {
        this.json = json;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public JsonObject getJson() {
        return json;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setPageNumber(long pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * False until setSuccess is called; MovieDeserializer reads "data" only when this is true.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    public long getPageNumber() {
        return pageNumber;
    }

    public void setLastPage(long lastPage) {
        this.lastPage = lastPage;
    }

    public long getLastPage() {
        return lastPage;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public long getTotalCount() {
        return totalCount;
    }

    /**
     * movie_count of a list answer: the number of movies that match, over all pages.
     */
    public void setMovieCount(long movieCount) {
        this.totalCount = movieCount;
    }

    public long getCurrentPage() {
        return pageNumber;
    }

    public void setLimit(long limit) {
        this.pageSize = limit;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setServerTimezone(String serverTimezone) {
        this.serverTimezone = serverTimezone;
    }

    public void setApiVersion(long apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setExecutionTime(String executionTime) {
        this.executionTime = executionTime;
    }
}
