package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' GroundOverlayOptions.
 */
public final class GroundOverlayOptions {
    LatLng position;
    float width, transparency;
    BitmapDescriptor image;

    public GroundOverlayOptions position(LatLng position, float width) {
        this.position = position;
        this.width = width;
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        // Unchecked here; the real one rejects values outside 0 to 1.
        this.transparency = transparency;
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }
}
