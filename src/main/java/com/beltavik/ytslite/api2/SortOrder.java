package com.beltavik.ytslite.api2;

/**
 * The constants are lowercase, so name() yields desc or asc exactly as written.
 */
public enum SortOrder {

    /**
     * descending order (high->low)
     */
    desc,

    /**
     * ascending order (low->high)
     */
    asc
}
