/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.beltavik.ytslite.custom_ui.pull_and_load_listview;

class PullListPlaceholder {
}
