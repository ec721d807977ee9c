/*
 * Checks SearchPlace for the place-type and tourist text searches served by the test server.
 * Results appear both as cards and as place markers. Scrolling to the last card loads the next
 * page only while a token remains. Map-type buttons swap the map background and the selected
 * drawable. An empty or failed answer shows the no-nearby toast and leaves the screen open.
 */
package com.pelvenix.zambiancityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.pelvenix.zambiancityguide.ActivityUtil.SearchPlace;
import com.pelvenix.zambiancityguide.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceTest extends AppTest {

    @Before
    public void start() throws Exception {
        startServer();
    }

    /**
     * Returns the activity from a set-up controller. Tests that must drive the lifecycle use
     * controller directly.
     */
    private static SearchPlace open(String query, boolean tourist) {
        return controller(query, tourist).get();
    }

    /**
     * The query and the IS_TOURIST flag are the two extras SearchPlace reads.
     */
    private static ActivityController<SearchPlace> controller(String query, boolean tourist) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchPlace.class)
                .putExtra(AppConfig.Extras.EXTRA_QUERY, query).putExtra("IS_TOURIST", tourist);
        return Robolectric.buildActivity(SearchPlace.class, intent).setup();
    }

    /** The titles of the place markers, leaving out the current location's. */
    static List<String> markers(View screen) {
        ViewGroup map = screen.findViewById(R.id.mapView);
        List<String> titles = new ArrayList<>();
        // The current-location marker carries the tag -1. Calling equals on Integer.valueOf(-1)
        // also treats untagged markers as places.
        for (int i = 0; i < map.getChildCount(); i++)
            if (map.getChildAt(i) instanceof Marker && !Integer.valueOf(-1).equals(map.getChildAt(i).getTag()))
                titles.add(((Marker) map.getChildAt(i)).title);
        return titles;
    }

    /** Lets the screen and the server run for a while, so that a request that should not come would be seen. */
    private static void runFor(long millis) {
        // The condition turns true only after the deadline, so pending work and server replies
        // keep running until then.
        long until = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void nearbyPlacesOfATypeShowAsMarkersAndCardsAndPageOnScroll() {
        // The first tourist_attraction page fills 8 cards and 8 markers. "Lusaka Playhouse" comes
        // first.
        SearchPlace screen = open("tourist_attraction", false);
        RecyclerView cards = screen.findViewById(R.id.recycler_view_places);
        waitFor(() -> cards.getAdapter().getItemCount() == 8);
        settle();
        assertEquals(AppConfig.Labels.TITLE, texts(screen.findViewById(R.id.txt_menu)).get(0));
        List<String> first = markers(screen.getWindow().getDecorView());
        assertEquals(8, first.size());
        assertEquals("Lusaka Playhouse", first.get(0));
        assertFalse(first.contains("Munda Wanga Environmental Park"));
        assertTrue(texts(cards).containsAll(List.of("Lusaka Playhouse", "Church Road, Lusaka", "4.2 Rating")));

        // Showing the last card asks for the next page, which adds one place for 9 in all.
        cards.scrollToPosition(7);
        waitFor(() -> cards.getAdapter().getItemCount() == 9);
        assertTrue(markers(screen.getWindow().getDecorView()).contains("National Assembly of Zambia"));

        // The last page has no token, so reaching its end again loads nothing more.
        cards.scrollToPosition(8);
        settle();
        // Half a second with no change shows no further page was requested.
        runFor(500);
        assertEquals(9, cards.getAdapter().getItemCount());
        assertEquals(9, markers(screen.getWindow().getDecorView()).size());
    }

    @Test
    public void aFirstPageWithoutATokenIsListedOnceAndNotAskedForAgain() {
        // "bank" returns two places and no token. Waiting afterwards shows the page is not fetched
        // again or listed twice.
        SearchPlace screen = open("bank", false);
        RecyclerView cards = screen.findViewById(R.id.recycler_view_places);
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
        settle();
        runFor(500);
        assertEquals(2, cards.getAdapter().getItemCount());
        List<String> titles = markers(screen.getWindow().getDecorView());
        assertEquals(2, titles.size());
        assertTrue(titles.containsAll(List.of("Bank of Zambia", "Zanaco Cairo Road Branch")));
    }

    @Test
    public void theRipplesStopWhenTheScreenIsDestroyed() {
        // The controller is passed so the base helper can destroy the screen.
        ripplesStopWhenDestroyed(() -> controller("bank", false));
    }

    @Test
    public void mapTypeButtonsSwitchTheMapAndTheSelectedBackground() {
        SearchPlace screen = open("bank", false);
        settle();
        MapView map = screen.findViewById(R.id.mapView);
        // The map background colour changes with the map type. The three buttons use left, center
        // and right drawables, and only the chosen one has its selected variant.
        int normal = ((ColorDrawable) map.getBackground()).getColor();
        View hybrid = screen.findViewById(R.id.txt_hybrid), terrain = screen.findViewById(R.id.txt_terrain);
        assertEquals(R.drawable.left_drawable_selected, shadowOf(screen.findViewById(R.id.txt_normal).getBackground()).getCreatedFromResId());

        // Hybrid changes the colour, takes the center selected drawable and returns normal to its
        // plain left drawable.
        hybrid.performClick();
        int hybridColor = ((ColorDrawable) map.getBackground()).getColor();
        assertTrue(hybridColor != normal);
        assertEquals(R.drawable.center_drawables_selected, shadowOf(hybrid.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.left_drawable, shadowOf(screen.findViewById(R.id.txt_normal).getBackground()).getCreatedFromResId());

        // Terrain changes the colour again, takes the right selected drawable and clears hybrid's
        // selection.
        terrain.performClick();
        assertTrue(((ColorDrawable) map.getBackground()).getColor() != hybridColor);
        assertEquals(R.drawable.right_drawable_selected, shadowOf(terrain.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.center_drawables, shadowOf(hybrid.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aTypeWithNoPlaceNearbyShowsTheEmptyMessage() {
        // "zoo" has no nearby places, so the toast shows NO_NEARBY_PLACES and no cards or place
        // markers appear.
        SearchPlace screen = open("zoo", false);
        waitFor(() -> AppConfig.EmptyMessage.NO_NEARBY_PLACES.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view_places)).getAdapter().getItemCount());
        assertTrue(markers(screen.getWindow().getDecorView()).isEmpty());
    }

    @Test
    public void aFailedRequestShowsTheEmptyMessageWithoutCrashing() {
        // With the server stopped before the screen opens, the request fails. The same toast
        // appears, and the activity is not finishing.
        stopServer();
        SearchPlace screen = open("bank", false);
        waitFor(() -> AppConfig.EmptyMessage.NO_NEARBY_PLACES.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view_places)).getAdapter().getItemCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void touristModeListsTheTextSearchMatches() {
        // The tourist flag switches the title to TOURIST_TITLE and lists the text-search matches.
        // "Cathedral of the Holy Cross" comes first, and "Manda Hill Shopping Mall" is absent.
        SearchPlace screen = open("tourist+attractions+in+Lusaka", true);
        RecyclerView cards = screen.findViewById(R.id.recycler_view_places);
        waitFor(() -> cards.getAdapter().getItemCount() == 8);
        settle();
        assertEquals(AppConfig.Labels.TOURIST_TITLE, texts(screen.findViewById(R.id.txt_menu)).get(0));
        List<String> titles = markers(screen.getWindow().getDecorView());
        assertEquals("Cathedral of the Holy Cross", titles.get(0));
        assertFalse(titles.contains("Manda Hill Shopping Mall"));
        assertTrue(texts(cards).contains("Cathedral of the Holy Cross"));
    }
}
