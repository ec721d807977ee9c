/*
 * Checks PlaceDetail against the test server. A place with photos and reviews shows both, and
 * tapping the reviews area opens ListOfReviews with all of them. A place without them shows empty
 * messages and opens nothing. The favourite button then writes and removes the place. The result
 * is seen through the favourites list and through a PlaceDetail rebuilt from that list's Intent.
 */
package com.pelvenix.zambiancityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.zambiancityguide.ActivityUtil.ListOfReviews;
import com.pelvenix.zambiancityguide.ActivityUtil.PlaceDetail;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.data.LocalDataStore;
import com.pelvenix.zambiancityguide.model.Itinerary;
import com.pelvenix.zambiancityguide.model.PlaceDetails;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class PlaceDetailTest extends AppTest {

    /**
     * Each test needs the server, since the screen loads photos and reviews after it opens.
     */
    @Before
    public void start() throws Exception {
        startServer();
    }

    /**
     * The Itinerary travels as the EXTRA_PLACE extra, which is also the key the favourites list
     * uses when it reopens a place.
     */
    private static PlaceDetail open(Itinerary place) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceDetail.class).putExtra(AppConfig.Extras.EXTRA_PLACE, place);
        return Robolectric.buildActivity(PlaceDetail.class, intent).setup().get();
    }

    /**
     * Coordinates, type "Museum" and status "Open now" are fixed. Only the id, name, address and
     * rating vary, and the rating may be empty.
     */
    private static Itinerary place(String id, String name, String address, String rating) {
        return new Itinerary("0", id, name, address, rating, -15.42, 28.29, false, new ArrayList<>(), "Museum", "Open now");
    }

    private static List<String> screen(PlaceDetail detail) {
        settle();
        return texts(detail.getWindow().getDecorView());
    }

    @Test
    public void detailsShowPhotosAndReviewsWhichOpenTheirList() {
        PlaceDetail detail = open(place("lsk-national-museum", "Lusaka National Museum", "Independence Avenue, Lusaka", "4.1"));
        assertTrue(screen(detail).containsAll(List.of("Lusaka National Museum", "Independence Avenue, Lusaka", "(4.1)")));
        RecyclerView photos = detail.findViewById(R.id.recycler_view_photos), reviews = detail.findViewById(R.id.recycler_view_reviews);
        // Two photos load. The inline review list holds 5 entries, while the Intent to
        // ListOfReviews below carries 6.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        assertEquals(5, reviews.getAdapter().getItemCount());
        assertTrue(screen(detail).contains("4+"));

        detail.findViewById(R.id.layout_reviews).performClick();
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals(ListOfReviews.class.getName(), list.getComponent().getClassName());
        assertEquals(6, ((ArrayList<?>) list.getSerializableExtra(AppConfig.Extras.REVIEWS)).size());

        // An unknown id with an empty rating ends with the no-reviews and no-pictures messages and
        // a shown rating of "(2.0)". Tapping its reviews area starts no activity.
        PlaceDetail unknown = open(place("lsk-closed-down", "Old Cinema", "Cairo Road, Lusaka", ""));
        waitFor(() -> screen(unknown).contains(AppConfig.EmptyMessage.NO_REVIEWS));
        assertTrue(screen(unknown).containsAll(List.of(AppConfig.EmptyMessage.NO_PICTURES_TITLE, "(2.0)")));
        unknown.findViewById(R.id.layout_reviews).performClick();
        assertEquals(null, shadowOf(unknown).getNextStartedActivity());
    }

    @Test
    public void favouriteToggleStoresAndRemovesThePlace() {
        PlaceDetail detail = open(place("lsk-manda-hill", "Manda Hill Shopping Mall", "Great East Road, Lusaka", "4.3"));
        Button button = detail.findViewById(R.id.btn_favourite);
        assertEquals(AppConfig.Labels.ADD_FAVOURITE, button.getText().toString());
        // The toggle is tapped only after the photo list has loaded, so the screen's own loading
        // has finished first.
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.recycler_view_photos)).getAdapter().getItemCount() == 1);
        button.performClick();
        assertEquals(AppConfig.Labels.REMOVE_FAVOURITE, button.getText().toString());
        // The stored row gives "manda-hill" from getAddress and the rating "4.3" from getCategory.
        PlaceDetails stored = (PlaceDetails) new LocalDataStore(detail).runQuery(AppConfig.Action.RETRIEVE, AppConfig.Category.FAVOURITE, null, null).get(0);
        assertEquals("manda-hill", stored.getAddress());
        assertEquals("4.3", stored.getCategory());

        AppCompatActivity host = showFavourites();
        settle();
        // The favourites row shows the name and "type • status", joined by a bullet.
        assertTrue(texts(host.getWindow().getDecorView()).containsAll(List.of("Manda Hill Shopping Mall", "Museum \u2022 Open now")));
        RecyclerView favourites = host.findViewById(R.id.recycler_view_favourite);
        favourites.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent again = shadowOf(host).getNextStartedActivity();

        // The screen rebuilt from the favourites Intent starts with the remove label, since the
        // place is already stored.
        PlaceDetail reopened = Robolectric.buildActivity(PlaceDetail.class, again).setup().get();
        assertTrue(screen(reopened).containsAll(List.of("Manda Hill Shopping Mall", "Great East Road, Lusaka", "(4.3)")));
        Button remove = reopened.findViewById(R.id.btn_favourite);
        assertEquals(AppConfig.Labels.REMOVE_FAVOURITE, remove.getText().toString());
        remove.performClick();
        assertEquals(AppConfig.Labels.ADD_FAVOURITE, remove.getText().toString());

        // A fresh favourites host no longer lists the removed place.
        host = showFavourites();
        settle();
        assertFalse(texts(host.getWindow().getDecorView()).contains("Manda Hill Shopping Mall"));
    }
}
