/*
 * Calls the request methods of LocalDataStore directly against the test server. Each request gets
 * answers::add as its callback, and waitFor polls until the expected number of answer lists has
 * arrived. Directions also write a history row, which the test reads through the History screen.
 */
package com.pelvenix.zambiancityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.pelvenix.zambiancityguide.ActivityUtil.History;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.data.LocalDataStore;
import com.pelvenix.zambiancityguide.model.Itinerary;
import com.pelvenix.zambiancityguide.model.MapPin;
import com.pelvenix.zambiancityguide.model.RouteInfo;
import com.pelvenix.zambiancityguide.model.TripPlan;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class RequestsTest extends AppTest {

    private final LocalDataStore store = new LocalDataStore(RuntimeEnvironment.getApplication());
    /**
     * Holds each ArrayList a callback delivers, in arrival order.
     */
    private final List<ArrayList<Object>> answers = new ArrayList<>();

    @Before
    public void start() throws Exception {
        startServer();
    }

    @Test
    public void articleRequestHandsOnTheExtractWithItsPosition() {
        // Asks for page 5003 with position 2. The answer is the extract text followed by the
        // position, as the double 2.0.
        store.requestArticle(new MapPin(5003, 2, answers::add, null));
        waitFor(() -> !answers.isEmpty());
        assertEquals(List.of("The National Assembly is the legislature of Zambia and sits in Lusaka.", 2.0), answers.get(0));
    }

    @Test
    public void directionsFillTheRouteAndShowInHistory() {
        // The route runs from the city-centre point to the mall by "transit". The request fills
        // route.getPath with the two end points and also stores a history row.
        RouteInfo route = new RouteInfo(new LatLng(-15.4167, 28.2833), new LatLng(-15.3975, 28.3064),
                "Manda Hill Shopping Mall", "transit", false, answers::add, null, false);
        store.requestDirections(AppConfig.RequestType.DIRECTION, route);
        waitFor(() -> !answers.isEmpty());
        assertEquals(List.of(new LatLng(-15.4167, 28.2833), new LatLng(-15.3975, 28.3064)), route.getPath());

        History history = Robolectric.buildActivity(History.class).setup().get();
        settle();
        List<String> texts = texts(history.getWindow().getDecorView());
        // The stored row shows the route "Great East Road", distance, duration and the fare
        // "K9.00" taken from the server's answer.
        assertTrue(texts.toString(), texts.containsAll(List.of("Great East Road", "transit", "Manda Hill Shopping Mall", "3.3 km", "10 mins", "K9.00")));
    }

    @Test
    public void nearbyPlacesOfEveryKindPageByTheirToken() {
        // The first request has no page token. The next-page token comes back as the summary of
        // the first Itinerary.
        store.requestPlaces(AppConfig.RequestType.NEARBY_PLACES_ONLY, new TripPlan("", "-15.4167", "28.2833", null, "10000", null, null, answers::add));
        waitFor(() -> answers.size() == 1);
        String token = ((Itinerary) answers.get(0).get(0)).getSummary();
        store.requestPlaces(AppConfig.RequestType.NEARBY_PLACES_ONLY, new TripPlan("", "-15.4167", "28.2833", null, "10000", token, null, answers::add));
        waitFor(() -> answers.size() == 2);
        // The first page has 8 places. The token-driven second page is non-empty, and its first
        // place is not among the first eight.
        assertEquals(8, answers.get(0).size());
        assertFalse(answers.get(1).isEmpty());
        assertFalse(answers.get(0).contains(answers.get(1).get(0)));
    }
}
