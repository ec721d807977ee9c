package com.pelvenix.zambiancityguide.places.details;

/**
 * A photo of a place's details.
 */
public class Photo extends com.pelvenix.zambiancityguide.places.model.Photo {
}
