/*
 * Gson fills these fields by their snake_case keys from a details answer's review objects, through
 * RequestBuilders' list helper; a key missing from the JSON leaves its field null.
 */
package com.pelvenix.zambiancityguide.places;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A review of a place, as the Places API details answer gives it.
 */
public class Review implements Serializable {

    @SerializedName("author_name")
    private String authorName;
    @SerializedName("profile_photo_url")
    private String profilePhotoUrl;
    /**
     * Boxed, so a review without a rating stays null rather than 0.
     */
    @SerializedName("rating")
    private Double rating;
    @SerializedName("text")
    private String text;

    public String getAuthorName() {
        return authorName;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public Double getRating() {
        return rating;
    }

    public String getText() {
        return text;
    }
}
