package com.google.android.gms.maps.model;

import android.view.View;

/**
 * Stand-in for Google Maps' GroundOverlay, whose width is in metres. The stand-in MapView draws it
 * as a circle.
 */
public final class GroundOverlay {
    public final LatLng position;
    public float width, transparency;
    private final View map;

    /**
     * Ignores the options' image, which the real overlay draws.
     */
    public GroundOverlay(View map, GroundOverlayOptions options) {
        this.map = map;
        position = options.position;
        width = options.width;
        transparency = options.transparency;
    }

    public void setDimensions(float width) {
        this.width = width;
        map.invalidate();
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
        map.invalidate();
    }
}
