/*
 * Checks ListOfPlaces. It lists one row per field declared in AppConfig.PlaceNames and filters on
 * the search action without regard to case. A tapped row opens SearchPlace with the lowercase type
 * as its query. The close icon restores the full list and empties the box.
 */
package com.pelvenix.zambiancityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.zambiancityguide.ActivityUtil.ListOfPlaces;
import com.pelvenix.zambiancityguide.ActivityUtil.SearchPlace;
import com.pelvenix.zambiancityguide.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListOfPlacesTest extends AppTest {

    @Test
    public void listsFiltersRestoresAndOpensSearchPlace() {
        ListOfPlaces screen = Robolectric.buildActivity(ListOfPlaces.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_places);
        // The expected row count comes from reflection. Any field added to PlaceNames that is not
        // a place type would change this number.
        int types = AppConfig.PlaceNames.class.getDeclaredFields().length;
        settle();
        assertEquals(types, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("Airport"));
        assertTrue(texts(list).contains("Bus Station"));

        EditText search = screen.findViewById(R.id.edit_search);
        // Upper-case "BANK" still matches "Bank", so matching ignores case. The list is filtered
        // only when the IME search action fires.
        search.setText("BANK");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bank", texts(list).get(0));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchPlace.class.getName(), started.getComponent().getClassName());
        // The query handed on is the lowercase type "bank", not the shown label "Bank".
        assertEquals("bank", started.getStringExtra(AppConfig.Extras.EXTRA_QUERY));

        screen.findViewById(R.id.img_close).performClick();
        settle();
        assertEquals(types, list.getAdapter().getItemCount());
        assertEquals("", search.getText().toString());
    }
}
