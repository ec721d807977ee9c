/*
 * Immutable after construction, with no setters; imageResId is a resource id to resolve through
 * the app's resources.
 */
package com.pelvenix.zambiancityguide.model;

/**
 * A tile of the home screen: its name and the drawable resource it shows.
 */
public class PlaceCategory {

    private String name;
    private int imageResId;

    public PlaceCategory(String name, int imageResId) {
        this.name = name;
        this.imageResId = imageResId;
    }

    public String getName() {
        return name;
    }

    public int getImageResId() {
        return imageResId;
    }
}
