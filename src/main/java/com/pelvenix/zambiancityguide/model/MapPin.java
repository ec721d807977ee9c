package com.pelvenix.zambiancityguide.model;

import app.dialog.RingProgressDialog;

import com.pelvenix.zambiancityguide.data.PlacesCallback;

/**
 * Map marker at a fixed coordinate, linked to a place and a bookmark.
 */
public class MapPin {

    /**
     * Coordinates are stored separately from place and savedPlace. Nothing checks that they match
     * either object's location.
     */
    private double latitude, longitude;
    private RingProgressDialog place;
    private PlacesCallback savedPlace;

    /**
     * No null checks, so either reference may be null.
     */
    public MapPin(double latitude, double longitude, PlacesCallback savedPlace, RingProgressDialog place) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.savedPlace = savedPlace;
        this.place = place;
    }

    public RingProgressDialog getLoadingView() {
        return place;
    }

    public double getPageId() {
        return latitude;
    }

    public double getPosition() {
        return longitude;
    }

    public PlacesCallback getListener() {
        return savedPlace;
    }

}
