package com.pelvenix.zambiancityguide.data;

import java.util.ArrayList;

/**
 * Takes the result list of a request, on the main thread.
 */
public interface PlacesCallback {
    void onPlacesLoaded(ArrayList<Object> places);
}
