/*
 * Checks the model classes at two seams. Gson must turn a geosearch answer into WikiResponse,
 * GeoSearchList and GeoPage. Each Parcelable must rebuild itself from a parcel. roundTrip writes a
 * value, rewinds, rebuilds it with its CREATOR and compares the marshalled bytes of original and
 * copy. A field that is dropped, or read in a different order than written, therefore shows as a
 * byte mismatch.
 */
package com.pelvenix.zambiancityguide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.pelvenix.zambiancityguide.model.SavedPlace;
import com.pelvenix.zambiancityguide.model.Waypoint;
import com.pelvenix.zambiancityguide.wiki.GeoPage;
import com.pelvenix.zambiancityguide.wiki.WikiResponse;

import d.a.a.d.a_2;

import org.junit.Test;

public class ModelsTest extends AppTest {

    /**
     * Two geosearch pages with id, title, lat, lon and dist. The second one's dist is 1890.1.
     */
    private static final String GEOSEARCH = "{\"batchcomplete\":\"\",\"query\":{\"geosearch\":["
            + "{\"pageid\":1001,\"ns\":0,\"title\":\"Lusaka National Museum\",\"lat\":-15.4196,\"lon\":28.2936,\"dist\":1122.4,\"primary\":\"\"},"
            + "{\"pageid\":1002,\"ns\":0,\"title\":\"Freedom Statue\",\"lat\":-15.4180,\"lon\":28.3010,\"dist\":1890.1,\"primary\":\"\"}]}}";

    /**
     * Uses a fresh parcel each time, so the bytes hold only this value.
     */
    private static byte[] bytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        return parcel.marshall();
    }

    /** Writes the value, reads it back with its creator, and checks the copy writes the same bytes. */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data. Without the rewind, the creator
        // would read past it.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        assertArrayEquals(bytes(value), bytes(copy));
        return copy;
    }

    @Test
    public void gsonReadsAGeosearchAnswer() {
        WikiResponse answer = new Gson().fromJson(GEOSEARCH, WikiResponse.class);
        GeoPage first = answer.getQuery().getGeoSearch().get(0);
        assertEquals(2, answer.getQuery().getGeoSearch().size());
        // pageid is parsed as an Integer, so it is compared against Integer.valueOf(1001).
        assertEquals(Integer.valueOf(1001), first.getPageId());
        assertEquals("Lusaka National Museum", first.getTitle());
        assertEquals(28.2936, first.getLon(), 1e-9);
        assertEquals(1890.1, answer.getQuery().getGeoSearch().get(1).getDistance(), 1e-9);
    }

    @Test
    public void wikiModelsSurviveAParcel() {
        WikiResponse answer = new Gson().fromJson(GEOSEARCH, WikiResponse.class);
        WikiResponse copy = roundTrip(answer, WikiResponse.CREATOR);
        assertEquals("Freedom Statue", copy.getQuery().getGeoSearch().get(1).getTitle());
        assertEquals(2, roundTrip(answer.getQuery(), com.pelvenix.zambiancityguide.wiki.GeoSearchList.CREATOR).getGeoSearch().size());
        assertEquals(-15.4196, roundTrip(answer.getQuery().getGeoSearch().get(0), GeoPage.CREATOR).getLat(), 1e-9);
    }

    @Test
    public void savedPlaceAndWaypointSurviveAParcel() {
        roundTrip(new SavedPlace("Kabwata Cultural Village", -15.439, 28.295, -15.43, -15.45, true, "Burma Road",
                "+260 211 000000", 500, 14, 20, 3, "crafts"), SavedPlace.CREATOR);

        // The Waypoint parcel is written by hand in the order its creator reads: string, value,
        // string, null value, string, parcelable, null parcelable, string. Writing the rebuilt
        // Waypoint must reproduce these exact bytes, so its creator and writeToParcel must both
        // keep this sequence.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("Cairo Road");
        parcel.writeValue(-15.4167);
        parcel.writeString("city centre");
        parcel.writeValue(null);
        parcel.writeString("file:///icon.png");
        parcel.writeParcelable(new a_2(), 0);
        parcel.writeParcelable(null, 0);
        parcel.writeString("start here");
        byte[] written = parcel.marshall();
        parcel.setDataPosition(0);
        assertArrayEquals(written, bytes(Waypoint.CREATOR.createFromParcel(parcel)));
        // LatLng is rebuilt from a parcel of itself and compared by equality.
        assertEquals(new LatLng(-15.4, 28.3), LatLng.CREATOR.createFromParcel(parcelOf(new LatLng(-15.4, 28.3))));
    }

    /**
     * Unlike bytes, this rewinds to 0 so a creator can read the parcel directly.
     */
    private static Parcel parcelOf(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }
}
