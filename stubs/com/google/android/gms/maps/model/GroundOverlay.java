package com.google.android.gms.maps.model;

import android.view.View;

/**
 * Stand-in for Google Maps' GroundOverlay, under the names the app calls: a(float) width in
 * metres, b(float) transparency. The stand-in MapView draws it as a circle.
 */
public final class GroundOverlay {
    public final LatLng position;
    public float width, transparency;
    private final View map;

    public GroundOverlay(View map, GroundOverlayOptions options) {
        this.map = map;
        position = options.position;
        width = options.width;
        transparency = options.transparency;
    }

    public void a(float width) {
        this.width = width;
        map.invalidate();
    }

    public void b(float transparency) {
        this.transparency = transparency;
        map.invalidate();
    }
}
