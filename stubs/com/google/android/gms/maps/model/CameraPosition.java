package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' CameraPosition.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        private LatLng target = new LatLng(0, 0);
        private float tilt, bearing, zoom = 2;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder tilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            // Tilt and bearing are dropped here; the real CameraPosition keeps both.
            return new CameraPosition(target, zoom);
        }
    }
}
