/*
 * Base of the per-answer photo classes; Gson sets photoReference from the photo_reference key and
 * leaves it null when the key is absent.
 */
package com.pelvenix.zambiancityguide.places.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A photo of a place in a Places API answer: its reference, for the photo address.
 */
public class Photo implements Serializable {

    @SerializedName("photo_reference")
    private String photoReference;

    public String getPhotoReference() {
        return photoReference;
    }
}
