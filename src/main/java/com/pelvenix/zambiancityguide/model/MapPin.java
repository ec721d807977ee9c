package com.pelvenix.zambiancityguide.model;

import com.pelvenix.zambiancityguide.data.Bookmark;
import com.pelvenix.zambiancityguide.data.Place;

/**
 * Map marker at a fixed coordinate, linked to a place and a bookmark.
 */
public class MapPin {

    /**
     * Coordinates are stored separately from place and savedPlace. Nothing checks that they match
     * either object's location.
     */
    private double latitude, longitude;
    private Place place;
    private Bookmark savedPlace;

    /**
     * No null checks, so either reference may be null.
     */
    public MapPin(double latitude, double longitude, Bookmark savedPlace, Place place) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.savedPlace = savedPlace;
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Bookmark getSavedPlace() {
        return savedPlace;
    }

}
