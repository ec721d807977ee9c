package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API exception, under the name the app calls: a failure that
 * carries a status code, read with a().
 */
public class b_2 extends Exception {
    private final int statusCode;

    public b_2(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int a() {
        return statusCode;
    }
}
