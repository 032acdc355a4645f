package com.km.makemetall.model;

/**
 * One saved creation: its display date and its file path.
 */
public class CreationItem {
    private final String date;
    private final String path;

    public CreationItem(String date, String path) {
        this.date = date;
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public String getPath() {
        return path;
    }
}
