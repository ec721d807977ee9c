/*
 * Carries one route request: origin and destination coordinates, a place name, a travel mode and
 * toll and highway avoidance flags, together with a PlacesCallback listener and a loading view.
 * The path list starts empty and getPath hands out that same list, so route points added through
 * it stay on this object.
 */
package com.pelvenix.zambiancityguide.model;

import app.dialog.RingProgressDialog;

import com.google.android.gms.maps.model.LatLng;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.data.PlacesCallback;

import java.util.ArrayList;

public class RouteInfo {

    PlacesCallback listener;
    RingProgressDialog loadingView;
    LatLng origin, destination;
    /**
     * mode is stored as given and returned by getTravelMode.
     */
    String placeName, mode;
    boolean avoidTolls, avoidHighways;
    /**
     * Starts empty and is never replaced, so every getPath call returns this same list.
     */
    ArrayList<LatLng> path = new ArrayList<>();

    /**
     * avoidTolls and avoidHighways are separated by listener and loadingView; callers must keep
     * the two booleans in these positions.
     */
    public RouteInfo(LatLng origin, LatLng destination,
                     String placeName, String mode, boolean avoidTolls,
                     PlacesCallback listener, RingProgressDialog loadingView, boolean avoidHighways) {
        this.origin = origin;
        this.destination = destination;
        this.placeName = placeName;
        this.mode = mode;
        this.avoidTolls = avoidTolls;
        this.listener = listener;
        this.loadingView = loadingView;
        this.avoidHighways = avoidHighways;
    }

    public String getPlaceName() {
        return placeName;
    }

    public RingProgressDialog getLoadingView() {
        return loadingView;
    }

    public LatLng getDestination() {
        return destination;
    }

    public PlacesCallback getListener() {
        return listener;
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
        return AppConfig.UrlFormats.DIRECTIONS;
    }

    public ArrayList<LatLng> getPath() {
        return path;
    }

    public boolean getAvoidTolls() {
        return avoidTolls;
    }

    public boolean getAvoidHighways() {
        return avoidHighways;
    }
}
