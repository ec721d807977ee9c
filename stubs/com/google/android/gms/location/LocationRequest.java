package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' location request.
 */
public class LocationRequest {
    long interval;
    long fastestInterval;
    int priority;

    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationRequest setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }

    /**
     * No checks here; the library rejects an invalid priority.
     */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
