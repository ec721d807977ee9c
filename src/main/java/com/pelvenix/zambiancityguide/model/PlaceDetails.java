/*
 * Serializable record of a place's name, description, category, image URL, opening hours, address,
 * phone, website and coordinates, filled by one of three constructors and read through getters.
 * Latitude and longitude are boxed Doubles, so they can be null, as they are with the first two
 * constructors.
 */
package com.pelvenix.zambiancityguide.model;

import java.io.Serializable;

public class PlaceDetails implements Serializable {

    String name, description, category, imageUrl, hours;
    String address, phone, website;
    Double latitude, longitude;


    /**
     * Every field stays null.
     */
    public PlaceDetails() {
    }

    /**
     * Every field except phone stays null.
     */
    public PlaceDetails(String phone, int type) {
        this.phone = phone;
    }

    /**
     * Arguments run name, address, phone, website, hours, category, imageUrl, description, then
     * latitude and longitude; the adjacent strings are easy to swap by mistake.
     */
    public PlaceDetails(String name, String address, String phone, String website, String hours, String category, String imageUrl, String description, Double latitude, Double longitude) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.website = website;
        this.hours = hours;
        this.category = category;
        this.imageUrl = imageUrl;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPhone() {
        return phone;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getWebsite() {
        return website;
    }

    public String getAddress() {
        return address;
    }

    public String getCategory() {
        return category;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHours() {
        return hours;
    }

}
