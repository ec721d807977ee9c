package com.pelvenix.zambiancityguide.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Route request between two points. Fields are only set by the constructor, except for path.
 */
public class RouteInfo {

    com.pelvenix.zambiancityguide.data.PlacesCallback step;
    app.dialog.RingProgressDialog place;
    LatLng origin, destination;
    String summary, mode;
    boolean avoidTolls, avoidHighways;
    /**
     * Starts empty and is never null. getPath returns this same list, so callers add the route
     * points straight into it.
     */
    ArrayList<LatLng> path = new ArrayList<>();

    /**
     * Origin and destination are stored as given, with no null or range checks.
     */
    public RouteInfo(LatLng origin, LatLng destination,
                     String summary, String mode, boolean avoidTolls,
                     com.pelvenix.zambiancityguide.data.PlacesCallback step, app.dialog.RingProgressDialog place, boolean avoidHighways) {
        this.origin = origin;
        this.destination = destination;
        this.summary = summary;
        this.mode = mode;
        this.avoidTolls = avoidTolls;
        this.step = step;
        this.place = place;
        this.avoidHighways = avoidHighways;
    }

    public String getPlaceName() {
        return summary;
    }

    public app.dialog.RingProgressDialog getLoadingView() {
        return place;
    }

    public LatLng getDestination() {
        return destination;
    }

    public com.pelvenix.zambiancityguide.data.PlacesCallback getListener() {
        return step;
    }

    public LatLng getOrigin() {
        return origin;
    }

    public String getTravelMode() {
        return mode;
    }

    /**
     * The Directions address format, which the request fills with origin, destination and mode.
     */
    public String getUrl() {
        return com.pelvenix.zambiancityguide.config.AppConfig.UrlFormats.DIRECTIONS;
    }

    public ArrayList<LatLng> getPath() {
        return path;
    }

    public boolean getDuration() {
        return avoidTolls;
    }

    public boolean getAvoidHighways() {
        return avoidHighways;
    }
}
