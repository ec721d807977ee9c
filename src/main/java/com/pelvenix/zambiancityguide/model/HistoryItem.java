/*
 * A plain value object filled through a constructor and read through getters; nothing changes a
 * field afterwards. Two getter sets read the same fields, the trip names and the history column
 * names, so a change to one field shows under both.
 */
package com.pelvenix.zambiancityguide.model;

/**
 * One looked-up route, as the History card shows it. The history table keeps its parts in the
 * columns that the getters named after them give: name the route, address the mode, phone the
 * start, website the place, hours the distance, category the time and image url the price.
 */
public class HistoryItem {

    /**
     * Kept as text, so distance, time and price carry whatever units or symbols they came with;
     * price is "-" for routes without a fare.
     */
    private String id, route, conveyance, from, to, distance, time, price;
    /**
     * Boxed, so they may be null; DirectionsRequest stores the destination's position here.
     */
    private Double latitude, longitude;
    private int visits;
    /**
     * Milliseconds since the epoch when DirectionsRequest builds the item, which also starts
     * visits at 1.
     */
    private long timestamp;

    /**
     * Only the id, for finding or deleting a row.
     */
    public HistoryItem(String id) {
        // All other fields stay null, and visits and timestamp stay 0.
        this.id = id;
    }

    public HistoryItem(String id, String route, String conveyance, String from, String to, String distance, String time,
                       String price, Double latitude, Double longitude, int visits, long timestamp) {
        this.id = id;
        this.route = route;
        this.conveyance = conveyance;
        this.from = from;
        this.to = to;
        this.distance = distance;
        this.time = time;
        this.price = price;
        this.latitude = latitude;
        this.longitude = longitude;
        this.visits = visits;
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public String getRoute() {
        return route;
    }

    public String getConveyance() {
        return conveyance;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getDistance() {
        return distance;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public int getVisits() {
        return visits;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * From here on, aliases of the getters above under the history columns' names; each returns
     * the same field.
     */
    public String getName() {
        return route;
    }

    public String getAddress() {
        return conveyance;
    }

    public String getPhone() {
        return from;
    }

    public String getWebsite() {
        return to;
    }

    public String getHours() {
        return distance;
    }

    public String getCategory() {
        return time;
    }

    public String getImageUrl() {
        return price;
    }
}
