/*
 * Holds one entry of a wiki geosearch result. Gson fills the fields from the JSON keys named in
 * @SerializedName, and the object moves between Android components by Parcel or by Java
 * serialization. Only page id, title, coordinates and distance have getters; namespace and primary
 * are kept so they survive parceling. The Parcel constructor must read the seven values in the
 * same order writeToParcel writes them.
 */
package com.pelvenix.zambiancityguide.wiki;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeoPage implements Serializable, Parcelable {

    /**
     * Fields are boxed, so a missing JSON key or a parcelled null stays null rather than becoming
     * 0.
     */
    @SerializedName("pageid")
    @Expose
    private Integer pageId;
    @SerializedName("ns")
    @Expose
    private Integer namespace;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lon")
    @Expose
    private Double lon;
    @SerializedName("dist")
    @Expose
    private Double distance;
    @SerializedName("primary")
    @Expose
    private String primary;

    private final static long serialVersionUID = 3388384892268509928L;

    /**
     * No args constructor for use in serialization
     */
    public GeoPage() {
    }

    public Double getDistance() {
        return distance;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public Integer getPageId() {
        return pageId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads values back in writeToParcel's order. readValue returns the boxed value or null
     * exactly as writeValue stored it, so a new field must be added at the same position in both
     * methods.
     */
    protected GeoPage(Parcel in) {
        this.pageId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.namespace = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.lat = ((Double) in.readValue((Double.class.getClassLoader())));
        this.lon = ((Double) in.readValue((Double.class.getClassLoader())));
        this.distance = ((Double) in.readValue((Double.class.getClassLoader())));
        this.primary = ((String) in.readValue((String.class.getClassLoader())));
    }

    public static final Creator<GeoPage> CREATOR = new Creator<GeoPage>() {
        @Override
        public GeoPage createFromParcel(Parcel in) {
            return new GeoPage(in);
        }

        @Override
        public GeoPage[] newArray(int size) {
            return new GeoPage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pageId);
        dest.writeValue(namespace);
        dest.writeValue(title);
        dest.writeValue(lat);
        dest.writeValue(lon);
        dest.writeValue(distance);
        dest.writeValue(primary);
    }

}
