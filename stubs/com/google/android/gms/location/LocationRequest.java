package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' location request, under the setter names the app calls:
 * j(long) interval, i(long) fastest interval, j(int) priority.
 */
public class LocationRequest {
    long interval;
    long fastestInterval;
    int priority;

    public LocationRequest j(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationRequest i(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }

    public LocationRequest j(int priority) {
        this.priority = priority;
        return this;
    }
}
