/*
 * Covers three list screens: History, ListOfReviews and the favourites list, each with and without
 * data. After the store changes, each test builds a new activity rather than expecting an open one
 * to refresh. screenTexts settles pending UI work, then gathers every text on the window.
 */
package com.pelvenix.zambiancityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.pelvenix.zambiancityguide.ActivityUtil.History;
import com.pelvenix.zambiancityguide.ActivityUtil.ListOfReviews;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.data.LocalDataStore;
import com.pelvenix.zambiancityguide.model.HistoryItem;
import com.pelvenix.zambiancityguide.model.PlaceDetails;
import com.pelvenix.zambiancityguide.places.Review;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class ListsTest extends AppTest {

    /**
     * Rows are written through the same LocalDataStore class the screens use, built on the
     * application context.
     */
    private final LocalDataStore store = new LocalDataStore(RuntimeEnvironment.getApplication());

    private static List<String> screenTexts(AppCompatActivity activity) {
        settle();
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void historyShowsItsEntriesOrItsEmptyItem() {
        // With no history stored, the screen shows the empty item's title.
        assertTrue(screenTexts(Robolectric.buildActivity(History.class).setup().get()).contains(AppConfig.EmptyMessage.TITLE));

        // The id is null, and the stored row is read back later with its own id. The arguments
        // run: route, conveyance, origin, destination, distance, time, a "-" value, coordinates, 1
        // and timestamp 1L.
        store.runQuery(AppConfig.Action.INSERT, AppConfig.Category.HISTORY, null, new HistoryItem(null, "Cairo Road",
                "driving", "-15.41670, 28.28330", "Manda Hill", "3.2 km", "5 mins", "-", -15.39, 28.30, 1, 1L));
        List<String> texts = screenTexts(Robolectric.buildActivity(History.class).setup().get());
        // The row shows route, conveyance, destination, distance and time, plus the price label.
        // The empty title must then be gone.
        assertTrue(texts.containsAll(List.of("Cairo Road", "driving", "Manda Hill", "3.2 km", "5 mins", AppConfig.Labels.price)));
        assertTrue(!texts.contains(AppConfig.EmptyMessage.TITLE));
    }

    @Test
    public void listOfReviewsListsTheReviewsItIsGiven() {
        Gson gson = new Gson();
        ArrayList<Review> reviews = new ArrayList<>();
        // Each Review is parsed by Gson from snake_case JSON, so the field mapping Review declares
        // is exercised too.
        for (String name : new String[]{"Mwila", "Chanda"})
            reviews.add(gson.fromJson("{\"author_name\":\"" + name + "\",\"profile_photo_url\":\"file:///none.png\","
                    + "\"rating\":4,\"text\":\"Worth the visit\"}", Review.class));
        // The ArrayList is put as a Serializable extra under AppConfig.Extras.REVIEWS, which is
        // the key ListOfReviews reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListOfReviews.class).putExtra(AppConfig.Extras.REVIEWS, reviews);
        List<String> texts = screenTexts(Robolectric.buildActivity(ListOfReviews.class, intent).setup().get());
        assertTrue(texts.containsAll(List.of(AppConfig.Labels.REVIEWS, "Mwila", "Chanda", "Worth the visit")));
    }

    @Test
    public void favouritesListFiltersByNameAndShowsItsEmptyState() {
        // showFavourites comes from the base test class and returns the activity hosting the
        // favourites list. Empty, it shows the no-favourite title.
        AppCompatActivity host = showFavourites();
        assertTrue(screenTexts(host).contains(AppConfig.EmptyMessage.NO_FAVOURITE_TITLE));

        store.runQuery(AppConfig.Action.INSERT, AppConfig.Category.FAVOURITE, new PlaceDetails(null, "", "p1", "Manda Hill",
                "", "4.2", "Shopping Mall", "Great East Road", -15.39, 28.30), null);
        store.runQuery(AppConfig.Action.INSERT, AppConfig.Category.FAVOURITE, new PlaceDetails(null, "", "p2", "Arcades",
                "", "4.0", "Shopping Mall", "Great East Road", -15.40, 28.32), null);
        // The host is rebuilt after the two inserts so the list reads them.
        host = showFavourites();
        List<String> texts = screenTexts(host);
        assertTrue(texts.containsAll(List.of(AppConfig.Labels.FAVOURITE_TITLE, "Manda Hill", "Arcades")));

        EditText search = host.findViewById(R.id.edit_search);
        // Typing alone makes the close icon visible. The list is narrowed only after the search
        // action, and lowercase "manda" matches "Manda Hill" but not "Arcades".
        search.setText("manda");
        assertEquals(View.VISIBLE, host.findViewById(R.id.img_close).getVisibility());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        texts = screenTexts(host);
        assertTrue(texts.contains("Manda Hill"));
        assertTrue(!texts.contains("Arcades"));
    }
}
