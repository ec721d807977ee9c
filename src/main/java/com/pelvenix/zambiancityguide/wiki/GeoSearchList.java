/*
 * Wraps the list of GeoPage entries found under the "geosearch" key and parcels it as one list.
 * writeList stores each GeoPage through its own Parcelable support, and the Parcel constructor
 * rebuilds them with GeoPage's class loader.
 */
package com.pelvenix.zambiancityguide.wiki;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GeoSearchList implements Serializable, Parcelable {

    @SerializedName("geosearch")
    @Expose
    private List<GeoPage> geoSearch = null;

    private final static long serialVersionUID = -5246151103026613815L;

    /**
     * No args constructor for use in serialization
     */
    public GeoSearchList() {
    }

    /**
     * Returns null when the JSON had no "geosearch" key, because the field keeps its null
     * initializer.
     */
    public List<GeoPage> getGeoSearch() {
        return geoSearch;
    }

    protected GeoSearchList(Parcel in) {
        // readList adds into the given list, so it must exist first
        this.geoSearch = new ArrayList<>();
        in.readList(this.geoSearch, (GeoPage.class.getClassLoader()));
    }

    public static final Creator<GeoSearchList> CREATOR = new Creator<GeoSearchList>() {
        @Override
        public GeoSearchList createFromParcel(Parcel in) {
            return new GeoSearchList(in);
        }

        @Override
        public GeoSearchList[] newArray(int size) {
            return new GeoSearchList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(geoSearch);
    }

}
