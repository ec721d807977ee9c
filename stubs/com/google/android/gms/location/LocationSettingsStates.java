package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' location settings states, under the names the app calls:
 * v() GPS usable, w() location present, x() location usable, z() network location usable.
 */
public class LocationSettingsStates {
    private final boolean gpsUsable, networkUsable, present;

    LocationSettingsStates(boolean gpsUsable, boolean networkUsable, boolean present) {
        this.gpsUsable = gpsUsable;
        this.networkUsable = networkUsable;
        this.present = present;
    }

    public boolean v() {
        return gpsUsable;
    }

    public boolean w() {
        return present;
    }

    public boolean x() {
        return gpsUsable || networkUsable;
    }

    public boolean z() {
        return networkUsable;
    }
}
