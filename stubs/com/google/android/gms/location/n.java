package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' location settings response, under the name the app calls.
 */
public class n {
    private final LocationSettingsStates states;

    n(LocationSettingsStates states) {
        this.states = states;
    }

    public LocationSettingsStates b() {
        return states;
    }
}
