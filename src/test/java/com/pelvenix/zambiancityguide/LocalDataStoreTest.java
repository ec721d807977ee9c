/*
 * Exercises LocalDataStore without any screen. runQuery selects its work by Action and Category
 * and returns rows as an ArrayList of Object that the caller casts. Favourites pass a
 * PlaceDetails, history passes a HistoryItem, and deleting a favourite takes a HistoryItem built
 * from the place id. storeCondition and checkCondition save and read one MenuState per ScreenMode.
 */
package com.pelvenix.zambiancityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvenix.zambiancityguide.config.AppConfig.Action;
import com.pelvenix.zambiancityguide.config.AppConfig.Category;
import com.pelvenix.zambiancityguide.config.AppConfig.ScreenMode;
import com.pelvenix.zambiancityguide.data.LocalDataStore;
import com.pelvenix.zambiancityguide.model.HistoryItem;
import com.pelvenix.zambiancityguide.model.MenuState;
import com.pelvenix.zambiancityguide.model.PlaceDetails;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class LocalDataStoreTest extends AppTest {

    private final LocalDataStore store = new LocalDataStore(RuntimeEnvironment.getApplication());

    @Test
    public void favouritesAreStoredFoundAndDeletedWithApostrophesIntact() {
        // The name containing an apostrophe must survive the insert and the read intact.
        store.runQuery(Action.INSERT, Category.FAVOURITE, new PlaceDetails(null, "ref-1", "place-1", "Joe's Grill",
                "Open now", "4.5", "Restaurant", "Cairo Road, Lusaka", -15.41, 28.28), null);
        store.runQuery(Action.INSERT, Category.FAVOURITE, new PlaceDetails(null, "ref-2", "place-2", "Arcades",
                "", "", "Shopping Mall", "Great East Road", -15.40, 28.32), null);

        // RETRIEVE returns rows in insertion order, so index 0 is "Joe's Grill". The getters
        // asserted on it go by what this store returns for each constructor argument: the name
        // comes back from getWebsite, the id from getPhone, "ref-1" from getAddress and the street
        // from getDescription.
        ArrayList<Object> all = store.runQuery(Action.RETRIEVE, Category.FAVOURITE, null, null);
        assertEquals(2, all.size());
        PlaceDetails first = (PlaceDetails) all.get(0);
        assertEquals("Joe's Grill", first.getWebsite());
        assertEquals("place-1", first.getPhone());
        assertEquals("ref-1", first.getAddress());
        assertEquals("Cairo Road, Lusaka", first.getDescription());
        assertEquals(-15.41, first.getLatitude(), 1e-9);

        // SINGLE finds a favourite by the id held in PlaceDetails(id, 0).
        ArrayList<Object> found = store.runQuery(Action.SINGLE, Category.FAVOURITE, new PlaceDetails("place-2", 0), null);
        assertEquals("Arcades", ((PlaceDetails) found.get(0)).getWebsite());
        // An id holding quotes and an always-true clause matches no row, showing the id is
        // compared as a literal value.
        assertTrue(store.runQuery(Action.SINGLE, Category.FAVOURITE, new PlaceDetails("x' OR '1'='1", 0), null).isEmpty());

        // The favourite is deleted by its place id, carried in a HistoryItem. Only "place-2"
        // remains.
        store.runQuery(Action.DELETE, Category.FAVOURITE, null, new HistoryItem("place-1"));
        all = store.runQuery(Action.RETRIEVE, Category.FAVOURITE, null, null);
        assertEquals(1, all.size());
        assertEquals("place-2", ((PlaceDetails) all.get(0)).getPhone());
    }

    @Test
    public void historyRowsAreStoredFoundAndDeleted() {
        // Ids are null and assigned by the store. The timestamps 1000 and 2000 are read back
        // unchanged, and the second insert stays at index 1.
        store.runQuery(Action.INSERT, Category.HISTORY, null, new HistoryItem(null, "Cairo Road", "driving",
                "-15.41, 28.28", "Manda Hill", "3.2 km", "5 mins", "-", -15.39, 28.30, 1, 1000L));
        store.runQuery(Action.INSERT, Category.HISTORY, null, new HistoryItem(null, "Great East Road", "walking",
                "-15.41, 28.28", "Arcades", "4.1 km", "49 mins", "-", -15.40, 28.32, 1, 2000L));

        ArrayList<Object> all = store.runQuery(Action.RETRIEVE, Category.HISTORY, null, null);
        assertEquals(2, all.size());
        HistoryItem second = (HistoryItem) all.get(1);
        assertEquals("Great East Road", second.getRoute());
        assertEquals("walking", second.getConveyance());
        assertEquals("Arcades", second.getTo());
        assertEquals("49 mins", second.getTime());
        assertEquals(2000L, second.getTimestamp());

        // SINGLE and DELETE for history are keyed by the id the store assigned, read back from the
        // retrieved row.
        ArrayList<Object> found = store.runQuery(Action.SINGLE, Category.HISTORY, null, new HistoryItem(second.getId()));
        assertEquals("4.1 km", ((HistoryItem) found.get(0)).getDistance());

        store.runQuery(Action.DELETE, Category.HISTORY, null, new HistoryItem(second.getId()));
        all = store.runQuery(Action.RETRIEVE, Category.HISTORY, null, null);
        assertEquals(1, all.size());
        assertEquals("Manda Hill", ((HistoryItem) all.get(0)).getTo());
    }

    @Test
    public void storedConditionsAreReadBackForEveryMode() {
        // Before anything is stored, COVERAGE already reads "4500" and REMOVE_AD reads not
        // selected.
        assertEquals("4500", store.checkCondition(new MenuState(ScreenMode.COVERAGE)).label);
        assertFalse(store.checkCondition(new MenuState(ScreenMode.REMOVE_AD)).selected);

        // Each boolean mode reads its own flag from the three-flag constructor: REMOVE_AD the
        // first, AR_NAV the second, HUD_VIEW the third. COVERAGE stores a label instead.
        store.storeCondition(new MenuState(ScreenMode.REMOVE_AD, true, false, false));
        store.storeCondition(new MenuState(ScreenMode.AR_NAV, false, true, false));
        store.storeCondition(new MenuState(ScreenMode.HUD_VIEW, false, false, true));
        store.storeCondition(new MenuState(ScreenMode.COVERAGE, "2000"));

        assertTrue(store.checkCondition(new MenuState(ScreenMode.REMOVE_AD)).selected);
        assertTrue(store.checkCondition(new MenuState(ScreenMode.AR_NAV)).selected);
        assertTrue(store.checkCondition(new MenuState(ScreenMode.HUD_VIEW)).selected);
        assertEquals("2000", store.checkCondition(new MenuState(ScreenMode.COVERAGE)).label);

        // AR_NAV is stored with only its own (second) flag false. It reads back unselected even
        // though the other two flags are true.
        store.storeCondition(new MenuState(ScreenMode.AR_NAV, true, false, true));
        assertFalse(store.checkCondition(new MenuState(ScreenMode.AR_NAV)).selected);
    }
}
