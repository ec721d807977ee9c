package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' MarkerOptions, under the names the app calls: b(String) title,
 * c(String) snippet.
 */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    String title, snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions b(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions c(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
