/*
 * Checks NearbyWiki with the test server running. Six place markers must appear, reusing
 * SearchPlaceTest.markers, which skips the current-location marker. Clicking a marker shows its
 * info window as the map's last child. Clicking that window starts an ACTION_VIEW Intent for the
 * page's wiki URL.
 */
package com.pelvenix.zambiancityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.Marker;
import com.pelvenix.zambiancityguide.ActivityUtil.NearbyWiki;
import com.pelvenix.zambiancityguide.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class NearbyWikiTest extends AppTest {

    @Test
    public void nearbyPagesShowAsMarkersWhoseInfoWindowsOpenThePage() throws Exception {
        startServer();
        NearbyWiki screen = Robolectric.buildActivity(NearbyWiki.class).setup().get();
        View decor = screen.getWindow().getDecorView();
        // Waits for exactly six place markers. "Cairo Road" comes first, and "Munda Wanga
        // Environmental Park" must not be among them.
        waitFor(() -> SearchPlaceTest.markers(decor).size() == 6);
        List<String> titles = SearchPlaceTest.markers(decor);
        assertEquals("Cairo Road", titles.get(0));
        assertTrue(titles.contains("University of Zambia"));
        assertFalse(titles.contains("Munda Wanga Environmental Park"));

        ViewGroup map = screen.findViewById(R.id.mapView);
        // In this environment markers are child views of the map, so the museum's marker is found
        // by its title and clicked.
        for (int i = 0; i < map.getChildCount(); i++)
            if (map.getChildAt(i) instanceof Marker && "Lusaka National Museum".equals(((Marker) map.getChildAt(i)).title))
                map.getChildAt(i).performClick();
        // The info window is the child added last, after the click.
        View window = map.getChildAt(map.getChildCount() - 1);
        List<String> texts = texts(window);
        assertEquals("Lusaka National Museum", texts.get(0));
        // The second text must be a distance such as "1.12 km Away": a leading 1 and two decimals.
        assertTrue(texts.get(1), texts.get(1).matches("1\\.\\d{2} km Away"));

        window.performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URL is AppConfig.Urls.wikiPage formatted with the museum's page id, 5001.
        assertEquals(String.format(AppConfig.Urls.wikiPage, 5001), view.getDataString());
    }

    @Test
    public void theRipplesStopWhenTheScreenIsDestroyed() throws Exception {
        startServer();
        // The base helper gets a supplier of a set-up controller so it can drive the screen to
        // destroy itself.
        ripplesStopWhenDestroyed(() -> Robolectric.buildActivity(NearbyWiki.class).setup());
    }
}
