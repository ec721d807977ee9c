package com.pelvenix.zambiancityguide.model;

import app.dialog.RingProgressDialog;

import com.pelvenix.zambiancityguide.data.PlacesCallback;

/**
 * A Wikipedia article request for a map marker: the page id, the marker's position, the listener
 * and the loading view.
 */
public class MapPin {

    private double pageId, position;
    private RingProgressDialog loadingView;
    private PlacesCallback listener;

    /**
     * No null checks, so either reference may be null.
     */
    public MapPin(double pageId, double position, PlacesCallback listener, RingProgressDialog loadingView) {
        this.pageId = pageId;
        this.position = position;
        this.listener = listener;
        this.loadingView = loadingView;
    }

    public RingProgressDialog getLoadingView() {
        return loadingView;
    }

    public double getPageId() {
        return pageId;
    }

    public double getPosition() {
        return position;
    }

    public PlacesCallback getListener() {
        return listener;
    }

}
