/*
 * Drives the main screen from start to finish. It fakes a GPS fix, stores one favourite and builds
 * BaseActivity. Once the home list has filled, it taps each entry point and checks the Intent each
 * tap starts. Last, it switches to the favourites tab and back. The helper opened reads the next
 * queued Intent, so each tap it checks must start exactly one activity, or an earlier leftover
 * Intent (or null) would be read instead.
 */
package com.pelvenix.zambiancityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.zambiancityguide.ActivityUtil.BaseActivity;
import com.pelvenix.zambiancityguide.ActivityUtil.History;
import com.pelvenix.zambiancityguide.ActivityUtil.ListOfPlaces;
import com.pelvenix.zambiancityguide.ActivityUtil.NearbyWiki;
import com.pelvenix.zambiancityguide.ActivityUtil.PlaceDetail;
import com.pelvenix.zambiancityguide.ActivityUtil.SearchPlace;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.data.LocalDataStore;
import com.pelvenix.zambiancityguide.model.Itinerary;
import com.pelvenix.zambiancityguide.model.PlaceDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class BaseActivityTest extends AppTest {

    /**
     * Clicks the view, then pops the oldest Intent the shadow has queued and returns its target
     * class name. If the click started nothing and nothing else is queued, getNextStartedActivity
     * gives null and this call throws.
     */
    private static String opened(BaseActivity screen, View tap) {
        tap.performClick();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainScreenShowsHomeAndFavouritesAndReachesEveryScreen() throws Exception {
        // The server runs before the activity is built, so requests made during setup find it.
        startServer();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-15.4180);
        here.setLongitude(28.2900);
        // The fix is simulated before setup, so AppConfig.getLatitude already reads -15.4180 once
        // setup returns.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
        // The favourite is written before the screen exists, so the favourites tab later lists
        // "The Marlin Restaurant" without a reload.
        new LocalDataStore(RuntimeEnvironment.getApplication()).runQuery(AppConfig.Action.INSERT, AppConfig.Category.FAVOURITE,
                new PlaceDetails(null, "", "lsk-marlin", "The Marlin Restaurant", "", "4.5", "Restaurant", "Los Angeles Boulevard", -15.41, 28.31), null);

        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertEquals(-15.4180, AppConfig.getLatitude(), 1e-9);
        RecyclerView home = screen.findViewById(R.id.recycler_view_home);
        // Polls until more than three home rows exist. settle then lets pending UI work finish
        // before the texts are collected.
        waitFor(() -> home.getAdapter().getItemCount() > 3);
        settle();
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Search places near you", AppConfig.Labels.TOURIST_TITLE,
                AppConfig.ScreenTitles.nearbyWiki, AppConfig.Labels.HISTORY, "Cathedral of the Holy Cross")));

        assertEquals(ListOfPlaces.class.getName(), opened(screen, home.findViewById(R.id.cardview_search)));
        // The explore tiles are checked by position: 0 opens the tourist search, 1 opens
        // NearbyWiki and 2 opens History.
        RecyclerView tiles = home.findViewById(R.id.recycler_view_explore);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent tourist = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchPlace.class.getName(), tourist.getComponent().getClassName());
        // The tourist tile reuses SearchPlace, marked by the IS_TOURIST flag and the fixed
        // AppConfig.TOURIST_QUERY.
        assertTrue(tourist.getBooleanExtra("IS_TOURIST", false));
        assertEquals(AppConfig.TOURIST_QUERY, tourist.getStringExtra(AppConfig.Extras.EXTRA_QUERY));
        assertEquals(NearbyWiki.class.getName(), opened(screen, tiles.findViewHolderForAdapterPosition(1).itemView));
        assertEquals(History.class.getName(), opened(screen, tiles.findViewHolderForAdapterPosition(2).itemView));

        // Home row 2 is the place card for the cathedral. Its Itinerary extra carries
        // "lsk-holy-cross" as the value getCreatedAt returns.
        home.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlaceDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("lsk-holy-cross", ((Itinerary) detail.getSerializableExtra(AppConfig.Extras.EXTRA_PLACE)).getCreatedAt());
        // Opening a detail screen leaves the main screen running.
        assertFalse(screen.isFinishing());

        // The tab click swaps visibility: layout_favourite becomes VISIBLE and layout_home becomes
        // GONE. settle runs before the favourites are read.
        screen.findViewById(R.id.txt_tab_favourite).performClick();
        settle();
        ViewGroup favourites = screen.findViewById(R.id.layout_favourite);
        assertEquals(View.VISIBLE, favourites.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_home).getVisibility());
        assertTrue(texts(favourites).contains("The Marlin Restaurant"));
        screen.findViewById(R.id.txt_tab_home).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_home).getVisibility());
    }
}
