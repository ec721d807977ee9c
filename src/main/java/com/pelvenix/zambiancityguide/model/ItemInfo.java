/*
 * Holds either a lone label or a title, value and image resource id, depending on the constructor
 * used; fields the chosen constructor skips stay null or 0.
 */
package com.pelvenix.zambiancityguide.model;

public class ItemInfo {

    String label,title, value;
    int imageResId;

    /**
     * Title and value stay null, and imageResId stays 0.
     */
    public ItemInfo(String label) {
        this.label = label;
    }

    /**
     * Label stays null with this constructor.
     */
    public ItemInfo(String title, String value, int imageResId){
        this.title = title;
        this.value = value;
        this.imageResId = imageResId;
    }

    public String getLabel() {
        return label;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }
}
