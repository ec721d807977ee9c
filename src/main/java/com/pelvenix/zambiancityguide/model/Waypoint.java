/*
 * Place marker with a title, coordinates, snippet, notes, icon URL and start and end places,
 * carried as a Parcelable. Instances are created from a Parcel through CREATOR. The Parcel
 * constructor reads the fields in the order writeToParcel writes them: title, latitude, snippet,
 * longitude, iconUrl, the two places, then notes.
 */
package com.pelvenix.zambiancityguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import d.a.a.d.a_2;

public class Waypoint implements Serializable, Parcelable {

    private String title;
    private Double latitude, longitude;
    private String notes;
    private String snippet;
    private a_2 startPlace, endPlace;
    private String iconUrl;

    protected Waypoint(Parcel in) {
        title = in.readString();
        // Pairing readValue with writeValue lets a null coordinate round-trip, which readDouble
        // could not.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        snippet = in.readString();
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        iconUrl = in.readString();
        // Both places load with the a_2 class loader, matching the writeParcelable calls.
        startPlace = in.readParcelable(a_2.class.getClassLoader());
        endPlace = in.readParcelable(a_2.class.getClassLoader());
        notes = in.readString();
    }

    public static final Creator<Waypoint> CREATOR = new Creator<Waypoint>() {
        @Override
        public Waypoint createFromParcel(Parcel in) {
            return new Waypoint(in);
        }

        @Override
        public Waypoint[] newArray(int size) {
            return new Waypoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Moving any of these writes requires the same move in the Parcel constructor.
        dest.writeValue(latitude);
        dest.writeString(snippet);
        dest.writeValue(longitude);
        dest.writeString(iconUrl);
        dest.writeParcelable(startPlace, flags);
        dest.writeParcelable(endPlace, flags);
        dest.writeString(notes);
    }
}
