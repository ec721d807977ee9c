package com.pelvenix.zambiancityguide.model;

/**
 * Each constructor fills a different subset of fields.
 */
public class ItemInfo {

    String label,title, value;
    int count;

    /**
     * Title and value stay null, and count stays 0.
     */
    public ItemInfo(String label) {
        this.label = label;
    }

    /**
     * Label stays null.
     */
    public ItemInfo(String title, String value, int count){
        this.title = title;
        this.value = value;
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }
}
