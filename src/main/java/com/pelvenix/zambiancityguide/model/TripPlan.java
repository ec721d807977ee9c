package com.pelvenix.zambiancityguide.model;

/**
 * Trip entry. Each constructor fills a different subset of fields, and any field it does not take
 * stays null.
 */
public class TripPlan {

    String ownerId, tripId, date, time, mode, status, endTime, startTime, note;
    com.pelvenix.zambiancityguide.data.Place place;
    /**
     * Typed as PlacesCallback, and getRoute returns it unchanged.
     */
    com.pelvenix.zambiancityguide.data.PlacesCallback route;

    /**
     * OwnerId, mode, status, note, startTime and endTime stay null.
     */
    public TripPlan(String tripId, String date, String time, com.pelvenix.zambiancityguide.data.Place place, com.pelvenix.zambiancityguide.data.PlacesCallback route) {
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
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * TripId, note, startTime and endTime stay null.
     */
    public TripPlan(String ownerId, String date, String time, String mode, String status, com.pelvenix.zambiancityguide.data.Place place, com.pelvenix.zambiancityguide.data.PlacesCallback route) {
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
    public TripPlan(String ownerId, String date, String time, String mode, String status, String note, com.pelvenix.zambiancityguide.data.Place place, com.pelvenix.zambiancityguide.data.PlacesCallback route) {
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
    public TripPlan(String tripId, String date, String time, String note, com.pelvenix.zambiancityguide.data.Place place, com.pelvenix.zambiancityguide.data.PlacesCallback route) {
        this.tripId = tripId;
        this.date = date;
        this.time = time;
        this.note = note;
        this.place = place;
        this.route = route;
    }

    public com.pelvenix.zambiancityguide.data.PlacesCallback getRoute() {
        return route;
    }

    public com.pelvenix.zambiancityguide.data.Place getPlace() {
        return place;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getNote() {
        return note;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getTripId() {
        return tripId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getMode() {
        return mode;
    }

    public String getStatus() {
        return status;
    }
}
