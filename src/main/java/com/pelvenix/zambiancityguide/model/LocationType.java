/*
 * Pairs a display label with the value sent for it; both are fixed at construction and have no
 * setters.
 */
package com.pelvenix.zambiancityguide.model;

/**
 * A kind of place: the label shown and the Places API type it stands for.
 */
public class LocationType {

    private String label, value;

    public LocationType(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
