/*
 * Top-level object of the wiki geosearch response. Gson maps "batchcomplete" and the nested
 * "query" object, and getQuery leads on to the GeoSearchList and its pages. Both values are
 * parcelled with writeValue, which for the nested GeoSearchList records its class and contents, so
 * readValue can rebuild it.
 */
package com.pelvenix.zambiancityguide.wiki;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WikiResponse implements Serializable, Parcelable {

    @SerializedName("batchcomplete")
    @Expose
    private String batchComplete;
    @SerializedName("query")
    @Expose
    private GeoSearchList query;

    private final static long serialVersionUID = 8602305422381676407L;

    /**
     * No args constructor for use in serialization
     */
    public WikiResponse() {
    }

    /**
     * Returns null when the response had no "query" object, so check the result before calling
     * getGeoSearch().
     */
    public GeoSearchList getQuery() {
        return query;
    }
    
    protected WikiResponse(Parcel in) {
        this.batchComplete = ((String) in.readValue((String.class.getClassLoader())));
        // Must match writeToParcel's order: batchComplete first, then query.
        this.query = ((GeoSearchList) in.readValue((GeoSearchList.class.getClassLoader())));
    }

    public static final Creator<WikiResponse> CREATOR = new Creator<WikiResponse>() {
        @Override
        public WikiResponse createFromParcel(Parcel in) {
            return new WikiResponse(in);
        }

        @Override
        public WikiResponse[] newArray(int size) {
            return new WikiResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(batchComplete);
        dest.writeValue(query);
    }
}
