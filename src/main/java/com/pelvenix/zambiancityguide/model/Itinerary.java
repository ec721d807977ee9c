/*
 * Serializable trip record holding text details, dates, a price range, weather and season, plus
 * lists of stops and notes. Three constructors fill different subsets of the fields. The two
 * shorter ones set owner, dates, prices, stops, weather and season, and the second of them also
 * sets the summary. Only the longest sets title, subtitle, city, country and notes. Getters return
 * the stored values, and for the lists the very objects held here.
 */
package com.pelvenix.zambiancityguide.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Itinerary implements Serializable {

    /**
     * Dates and timestamps are kept as plain strings; nothing here parses or checks their format.
     */
    String title, subtitle, city, country, summary, ownerId, createdAt, endDate, startDate, weather, season;
    /**
     * Boxed Doubles, so a price can be null; nothing here checks that minPrice is at most
     * maxPrice.
     */
    Double minPrice, maxPrice;
    /**
     * Both lists start empty, but a constructor taking a list replaces it with the caller's, which
     * may be null; with the two shorter constructors notes keeps this empty list.
     */
    ArrayList<Object> stops = new ArrayList<>();
    ArrayList<Object> notes = new ArrayList<>();

    /**
     * Title, subtitle, city, country and summary stay null with this constructor.
     */
    public Itinerary(String m_id, String createdAt, String ownerId, String endDate, String startDate, Double minPrice, Double maxPrice, boolean b, ArrayList<Object> stops, String weather, String season) {
        this.ownerId = ownerId;
        this.createdAt = createdAt;
        this.endDate = endDate;
        this.startDate = startDate;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.stops = stops;
        this.weather = weather;
        this.season = season;
    }

    public Itinerary(String m_id, String createdAt, String ownerId, String endDate, String startDate, Double minPrice, Double maxPrice, boolean b, ArrayList<Object> stops, String weather, String season, String summary) {
        this.ownerId = ownerId;
        this.createdAt = createdAt;
        this.endDate = endDate;
        this.startDate = startDate;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.stops = stops;
        this.weather = weather;
        this.season = season;
        this.summary = summary;
    }

    /**
     * The parameter order differs from the shorter constructors: the four text fields and both
     * lists come first, before the shared trailing fields.
     */
    public Itinerary(String title, String subtitle, String city, String country, ArrayList<Object> notes, ArrayList<Object> stops, String m_id, String createdAt, String ownerId, String endDate, String startDate, Double minPrice, Double maxPrice, boolean b, String weather, String season, String summary) {
        this.title = title;
        this.subtitle = subtitle;
        this.city = city;
        this.country = country;
        this.notes = notes;
        this.stops = stops;
        this.ownerId = ownerId;
        this.createdAt = createdAt;
        this.endDate = endDate;
        this.startDate = startDate;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.weather = weather;
        this.season = season;
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public Double getMaxPrice() {
        return maxPrice;
    }

    public String getCity() {
        return city;
    }

    public String getSummary() {
        return summary;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this itinerary.
     */
    public ArrayList<Object> getStops() {
        return stops;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getStartDate() {
        return startDate;
    }


    public String getWeather() {
        return weather;
    }

    public String getSeason() {
        return season;
    }

    public ArrayList<Object> getNotes() {
        return notes;
    }

    public String getCountry() {
        return country;
    }
}
