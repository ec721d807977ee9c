package com.mapbox.mapboxsdk;

import android.content.Context;

/**
 * Stand-in for the Mapbox SDK's entry point. Mapbox is a renderer that is not rebuilt here: it
 * only keeps the access token the app gives it.
 */
public final class Mapbox {
    private static Mapbox instance;
    private final String accessToken;

    private Mapbox(String accessToken) {
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null)
            instance = new Mapbox(accessToken);
        return instance;
    }
}
