package com.beltavik.ytslite.api2;

/**
 * Constant names are lowercase and underscored. name() returns them verbatim, so renaming one
 * changes that text.
 */
public enum SortField {

    /**
     * order alphabetically by title
     */
    title,

    /**
     * order by year
     */
    year,

    /**
     * order by movie rating
     */
    rating,

    peers,

    /**
     * order by no of seeders connected
     */
    seeds,

    /**
     * order by no of downloads
     */
    download_count,

    /**
     * order by no of likes
     */
    like_count,

    /**
     * order by date added
     */
    date_added
}
