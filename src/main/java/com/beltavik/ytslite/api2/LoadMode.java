/*
 * Separates a list reload from fetching more; a failed LOAD_MORE leaves the request ready.
 */
package com.beltavik.ytslite.api2;

public enum LoadMode {
    REFRESH,
    LOAD_MORE
}
