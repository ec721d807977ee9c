package com.pelvenix.zambiancityguide.model;

import app.dialog.RingProgressDialog;

import com.pelvenix.zambiancityguide.data.PlacesCallback;

/**
 * A Wikipedia article request for a map marker: the page id, the marker's position, the listener
 * and the loading view.
 */
public class MapPin {

    /**
     * The page id and the position, kept under the names latitude and longitude.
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
