package com.pelvenix.zambiancityguide.model;

import app.dialog.RingProgressDialog;

import com.pelvenix.zambiancityguide.data.PlacesCallback;

/**
 * Trip entry. Each constructor fills a different subset of fields, and any field it does not take
 * stays null.
 */
public class TripPlan {

    /**
     * The query is a text search's words, or the place id of a details request; the keyword is the
     * page token of a next page.
     */
    String ownerId, query, latitude, longitude, type, radius, endTime, startTime, keyword;
    RingProgressDialog loadingView;
    /**
     * Typed as PlacesCallback, and getListener returns it unchanged.
     */
    PlacesCallback listener;

    /**
     * OwnerId, type, radius, keyword, startTime and endTime stay null.
     */
    public TripPlan(String query, String latitude, String longitude, RingProgressDialog loadingView, PlacesCallback listener) {
        this.query = query;
        this.latitude = latitude;
        this.longitude = longitude;
        this.loadingView = loadingView;
        this.listener = listener;
    }

    /**
     * Latitude, longitude, keyword, loadingView and listener stay null.
     */
    public TripPlan(String ownerId, String type, String query, String radius, String startTime, String endTime) {
        this.ownerId = ownerId;
        this.type = type;
        this.query = query;
        this.radius = radius;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Query, keyword, startTime and endTime stay null.
     */
    public TripPlan(String ownerId, String latitude, String longitude, String type, String radius, RingProgressDialog loadingView, PlacesCallback listener) {
        this.ownerId = ownerId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
        this.radius = radius;
        this.loadingView = loadingView;
        this.listener = listener;
    }

    /**
     * Same as the constructor above, with keyword added. Query, startTime and endTime stay null.
     */
    public TripPlan(String ownerId, String latitude, String longitude, String type, String radius, String keyword, RingProgressDialog loadingView, PlacesCallback listener) {
        this.ownerId = ownerId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
        this.radius = radius;
        this.keyword = keyword;
        this.loadingView = loadingView;
        this.listener = listener;
    }

    /**
     * OwnerId, type, radius, startTime and endTime stay null.
     */
    public TripPlan(String query, String latitude, String longitude, String keyword, RingProgressDialog loadingView, PlacesCallback listener) {
        this.query = query;
        this.latitude = latitude;
        this.longitude = longitude;
        this.keyword = keyword;
        this.loadingView = loadingView;
        this.listener = listener;
    }

    public PlacesCallback getListener() {
        return listener;
    }

    public RingProgressDialog getLoadingView() {
        return loadingView;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getQuery() {
        return query;
    }

    public String getPlaceId() {
        return query;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public String getRadius() {
        return radius;
    }
}
