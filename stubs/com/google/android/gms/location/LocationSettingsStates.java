package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' location settings states.
 */
public class LocationSettingsStates {
    private final boolean gpsUsable, networkUsable, present;

    LocationSettingsStates(boolean gpsUsable, boolean networkUsable, boolean present) {
        this.gpsUsable = gpsUsable;
        this.networkUsable = networkUsable;
        this.present = present;
    }

    public boolean isGpsUsable() {
        return gpsUsable;
    }

    public boolean isLocationPresent() {
        return present;
    }

    public boolean isLocationUsable() {
        return gpsUsable || networkUsable;
    }

    public boolean isNetworkLocationUsable() {
        return networkUsable;
    }
}
