package com.pelvenix.zambiancityguide.places.search;

import com.pelvenix.zambiancityguide.places.model.Photo;

/**
 * A photo of a text search result.
 */
public class PlacePhoto extends Photo {
}
