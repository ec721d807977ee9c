package com.pelvenix.zambiancityguide.model;

/**
 * Trip entry. Each constructor fills a different subset of fields, and any field it does not take
 * stays null.
 */
public class TripPlan {

    String ownerId, tripId, date, time, mode, status, endTime, startTime, note;
    app.dialog.RingProgressDialog place;
    /**
     * Typed as PlacesCallback, and getListener returns it unchanged.
     */
    com.pelvenix.zambiancityguide.data.PlacesCallback route;

    /**
     * OwnerId, mode, status, note, startTime and endTime stay null.
     */
    public TripPlan(String tripId, String date, String time, app.dialog.RingProgressDialog place, com.pelvenix.zambiancityguide.data.PlacesCallback route) {
        this.tripId = tripId;
        this.date = date;
        this.time = time;
        this.place = place;
        this.route = route;
    }

    /**
     * Date, time, note, place and route stay null.
     */
    public TripPlan(String ownerId, String mode, String tripId, String status, String startTime, String endTime) {
        this.ownerId = ownerId;
        this.mode = mode;
        this.tripId = tripId;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * TripId, note, startTime and endTime stay null.
     */
    public TripPlan(String ownerId, String date, String time, String mode, String status, app.dialog.RingProgressDialog place, com.pelvenix.zambiancityguide.data.PlacesCallback route) {
        this.ownerId = ownerId;
        this.date = date;
        this.time = time;
        this.mode = mode;
        this.status = status;
        this.place = place;
        this.route = route;
    }

    /**
     * Same as the constructor above, with note added. TripId, startTime and endTime stay null.
     */
    public TripPlan(String ownerId, String date, String time, String mode, String status, String note, app.dialog.RingProgressDialog place, com.pelvenix.zambiancityguide.data.PlacesCallback route) {
        this.ownerId = ownerId;
        this.date = date;
        this.time = time;
        this.mode = mode;
        this.status = status;
        this.note = note;
        this.place = place;
        this.route = route;
    }

    /**
     * OwnerId, mode, status, startTime and endTime stay null.
     */
    public TripPlan(String tripId, String date, String time, String note, app.dialog.RingProgressDialog place, com.pelvenix.zambiancityguide.data.PlacesCallback route) {
        this.tripId = tripId;
        this.date = date;
        this.time = time;
        this.note = note;
        this.place = place;
        this.route = route;
    }

    public com.pelvenix.zambiancityguide.data.PlacesCallback getListener() {
        return route;
    }

    public app.dialog.RingProgressDialog getLoadingView() {
        return place;
    }

    public String getLatitude() {
        return date;
    }

    public String getLongitude() {
        return time;
    }

    public String getKeyword() {
        return note;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getQuery() {
        return tripId;
    }

    public String getPlaceId() {
        return tripId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getType() {
        return mode;
    }

    public String getRadius() {
        return status;
    }
}
