/*
 * Parcelable saved place holding a name, address, phone, website, note, favorite flag,
 * coordinates, north and south bounds, radius, zoom limits and a list of waypoints. The public
 * constructor sets everything except website and waypoints, which stay null and empty.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order, since
 * a Parcel is read back by position. CREATOR is what Android uses to rebuild instances.
 */
package com.pelvenix.zambiancityguide.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class SavedPlace implements Parcelable {

    String name, address, phone, website, note;
    boolean favorite;
    double latitude, longitude, northBound, southBound, radius, zoom, maxZoom, minZoom;
    /**
     * Starts empty; only the Parcel constructor replaces it.
     */
    ArrayList<LatLng> waypoints = new ArrayList<>();

    public SavedPlace(String name, double latitude, double longitude, double northBound, double southBound, boolean favorite, String address, String phone, double radius, double zoom, double maxZoom, double minZoom, String note) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.northBound = northBound;
        this.southBound = southBound;
        this.favorite = favorite;
        this.address = address;
        this.phone = phone;
        this.radius = radius;
        this.zoom = zoom;
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
        this.note = note;
    }

    protected SavedPlace(Parcel in) {
        name = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        northBound = in.readDouble();
        southBound = in.readDouble();
        // favorite travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        favorite = in.readByte() != 0;
        address = in.readString();
        phone = in.readString();
        radius = in.readDouble();
        zoom = in.readDouble();
        maxZoom = in.readDouble();
        minZoom = in.readDouble();
        note = in.readString();
        // A list written by writeTypedList comes back as a new ArrayList of LatLng; an empty list
        // round-trips as empty.
        waypoints = in.createTypedArrayList(LatLng.CREATOR);
        // website is read last because writeToParcel writes it last, after the waypoints.
        website = in.readString();
    }

    public static final Creator<SavedPlace> CREATOR = new Creator<SavedPlace>() {
        @Override
        public SavedPlace createFromParcel(Parcel in) {
            return new SavedPlace(in);
        }

        @Override
        public SavedPlace[] newArray(int size) {
            return new SavedPlace[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(northBound);
        dest.writeDouble(southBound);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeDouble(radius);
        dest.writeDouble(zoom);
        dest.writeDouble(maxZoom);
        dest.writeDouble(minZoom);
        dest.writeString(note);
        dest.writeTypedList(waypoints);
        dest.writeString(website);
    }
}
