/*
 * Holds the title, icon, counter flag and count text of one drawer row; only the title can be read
 * back after construction.
 */
package com.beltavik.ytslite.model;

/**
 * One entry of the navigation drawer.
 */
public class MenuItem {

    private String title;
    private int icon;
    private boolean counterVisible;
    private String count;

    public MenuItem(String title, int icon, boolean counterVisible, String count) {
        this.title = title;
        this.icon = icon;
        this.counterVisible = counterVisible;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }
}
