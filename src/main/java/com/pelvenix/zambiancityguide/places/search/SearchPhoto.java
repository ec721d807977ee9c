package com.pelvenix.zambiancityguide.places.search;

/**
 * A photo of a text search result, which both the home cards and the place cards show.
 */
public class SearchPhoto extends PlacePhoto {
}
