package com.pelvenix.zambiancityguide.places.nearby;

import com.pelvenix.zambiancityguide.places.model.Photo;

/**
 * A photo of a nearby search result.
 */
public class NearbyPhoto extends Photo {
}
