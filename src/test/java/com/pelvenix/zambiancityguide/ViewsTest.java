/*
 * Robolectric tests of the app's custom views and adapters. They cover the ring progress dialog's
 * animation and its timer threads, ExpandableTextView's trimming and tap toggling, the font text
 * views, and the rows built by HomeAdapter, NearbyPlaceAdapter and ObjectiveSpinnerAdapter. Most
 * checks read what ends up on screen, either as text collected from a view tree or as the ring's
 * private progress field. The ring tests sleep in real time and count JVM threads named Timer-,
 * since the animation they expect runs on java.util.Timer threads outside Robolectric's looper.
 */
package com.pelvenix.zambiancityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.RingProgressDialog;
import app.dialog.view.DotRingView;

import com.google.gson.Gson;
import com.pelvenix.zambiancityguide.TextviewUtil.ExpandableTextView;
import com.pelvenix.zambiancityguide.TextviewUtil.HiRegularTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.LemonMilkTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.PrimeRegularTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuBoldTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuLightTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuMediumTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuRegularTextview;
import com.pelvenix.zambiancityguide.adapter.HomeAdapter;
import com.pelvenix.zambiancityguide.adapter.NearbyPlaceAdapter;
import com.pelvenix.zambiancityguide.adapter.ObjectiveSpinnerAdapter;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.font.FontLoader;
import com.pelvenix.zambiancityguide.model.CodeLabel;
import com.pelvenix.zambiancityguide.model.Itinerary;
import com.pelvenix.zambiancityguide.model.PlaceCategory;
import com.pelvenix.zambiancityguide.model.WeatherInfo;
import com.pelvenix.zambiancityguide.places.nearby.NearbyPhoto;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class ViewsTest extends AppTest {

    /**
     * setup() takes the plain Activity to the resumed state, so it can own dialogs and serve as
     * the context for the views built here.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Depth-first search returning the first DotRingView at or under view, or null when there is
     * none.
     */
    private static DotRingView ring(View view) {
        if (view instanceof DotRingView)
            return (DotRingView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (ring(((ViewGroup) view).getChildAt(i)) != null)
                    return ring(((ViewGroup) view).getChildAt(i));
        return null;
    }

    @Test
    public void ringProgressDialogAnimatesItsRingUntilDismissed() throws Exception {
        RingProgressDialog dialog = new RingProgressDialog.Builder(activity).setText("Loading").build();
        dialog.show();
        // The ring sits somewhere inside the dialog's window, so it is found by searching from the
        // decor view.
        DotRingView ring = ring(dialog.getWindow().getDecorView());
        List<Integer> seen = new ArrayList<>();
        // Eight samples taken 120 ms apart cover about a second. More than two distinct progress
        // values shows the ring keeps moving rather than being set once.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(120);
            seen.add(ReflectionHelpers.getField(ring, "progress"));
        }
        assertTrue(seen.stream().distinct().count() > 2);

        dialog.dismiss();
        // Runs the dismiss work queued on the main looper, then gives the timer thread 50 ms to
        // settle before the value is read.
        ShadowLooper.idleMainLooper();
        Thread.sleep(50);
        int stopped = ReflectionHelpers.getField(ring, "progress");
        // Any timer still ticking would change progress within 400 ms, so equal values mean the
        // animation has stopped.
        Thread.sleep(400);
        assertEquals(stopped, (int) ReflectionHelpers.getField(ring, "progress"));
    }

    @Test
    public void showingTheRingAgainLeavesNoTimerRunningAfterDismiss() {
        RingProgressDialog dialog = new RingProgressDialog.Builder(activity).build();
        // Counting the Timer- threads before showing makes the test indifferent to timers left by
        // other tests.
        long timers = timers();
        dialog.show();
        // A second show must not start a second timer. Exactly one extra thread is expected, and
        // after dismiss the count must fall back to where it started.
        dialog.show();
        waitFor(() -> timers() == timers + 1);
        dialog.dismiss();
        waitFor(() -> timers() == timers);
    }

    private static long timers() {
        // java.util.Timer names its threads Timer-0, Timer-1 and so on, so this counts the live
        // timers in the JVM.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
    }

    @Test
    public void expandableTextTrimsLongTextAndTogglesOnTap() {
        ExpandableTextView view = new ExpandableTextView(activity);
        // 100 is the limit used when no trimLength attribute is given.
        assertEquals(100, view.getTrimLength());
        String longText = "a".repeat(150);
        view.setText(longText);
        // The trimmed text keeps trimLength + 1 characters, 101 for a limit of 100, followed by
        // five dots. The 150-character text is over the limit, so it is cut.
        assertEquals("a".repeat(101) + ".....", view.getText().toString());
        // Each tap flips between the full text and the trimmed one.
        view.performClick();
        assertEquals(longText, view.getText().toString());
        view.performClick();
        assertEquals("a".repeat(101) + ".....", view.getText().toString());

        // Text within the limit is shown as it is, with no dots.
        view.setText("short");
        assertEquals("short", view.getText().toString());

        // A text that a layout sets is trimmed too, and the first tap shows all of it.
        view = new ExpandableTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Friendly staff and good food").addAttribute(R.attr.trimLength, "10").build());
        // With trimLength 10, eleven characters are kept, "Friendly st", again one more than the
        // limit.
        assertEquals("Friendly st.....", view.getText().toString());
        view.performClick();
        assertEquals("Friendly staff and good food", view.getText().toString());
    }

    @Test
    public void eachFontTextViewGetsItsFont() {
        // assertSame requires the very Typeface object FontLoader returns, so FontLoader is
        // expected to hand back the same instance on every call.
        assertSame(FontLoader.getHiRegular(activity), new HiRegularTextview(activity).getTypeface());
        assertSame(FontLoader.getLemonMilk(activity), new LemonMilkTextview(activity).getTypeface());
        assertSame(FontLoader.getPrimeRegular(activity), new PrimeRegularTextview(activity).getTypeface());
        assertSame(FontLoader.getUbuntuBold(activity), new UbuntuBoldTextview(activity).getTypeface());
        assertSame(FontLoader.getUbuntuLight(activity), new UbuntuLightTextview(activity).getTypeface());
        assertSame(FontLoader.getUbuntuMedium(activity), new UbuntuMediumTextview(activity).getTypeface());
        assertSame(FontLoader.getUbuntuRegular(activity), new UbuntuRegularTextview(activity).getTypeface());
        // Had every getter fallen back to the default typeface, the assertSame checks would still
        // pass; this check rules that out.
        assertNotEquals(FontLoader.getLemonMilk(activity), android.graphics.Typeface.DEFAULT);
    }

    @Test
    public void homeAdapterShowsWeatherTopPlacesAndNearbyRows() {
        // The adapter takes a mixed list with one entry per section: a WeatherInfo, then a list of
        // PlaceCategory tiles, then a list of Itinerary rows.
        ArrayList<Object> tiles = new ArrayList<>(List.of(new PlaceCategory("Museums", R.drawable.no_picture)));
        // The NearbyPhoto is built from JSON that sets only its photo_reference.
        ArrayList<Object> stops = new ArrayList<>(List.of(new Gson().fromJson("{\"photo_reference\":\"r1\"}", NearbyPhoto.class)));
        ArrayList<Object> nearby = new ArrayList<>(List.of(new Itinerary("0", "p1", "Lusaka National Museum",
                "Independence Avenue", "4.3", -15.42, 28.29, false, stops, "Museum", "Open now")));
        ArrayList<Object> items = new ArrayList<>(List.of(new WeatherInfo("Lusaka", "Sunny", "28 C"), tiles, nearby));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The two click callbacks get empty bodies, since nothing is clicked in this test.
        list.setAdapter(new HomeAdapter(activity, items) {
            @Override
            public void onMoreClick() {
            }

            @Override
            public void onPlaceClick(AppConfig.ExploreCategory category, int section, int position) {
            }
        });
        // The list is 3000 px high, so every section is laid out and bound at once before its
        // texts are read.
        activity.setContentView(list, new FrameLayout.LayoutParams(-1, 3000));
        settle();
        // The weather row shows "Sunny : Temperature 28 C" and a rating shows as "4.3 Rating".
        // Both section empty messages are also expected among the texts.
        assertTrue(texts(list).containsAll(List.of("Lusaka", "Sunny : Temperature 28 C", AppConfig.EmptyMessage.PLACES,
                "Museums", AppConfig.EmptyMessage.NEARBY_PLACES, "Lusaka National Museum", "Independence Avenue", "4.3 Rating")));
    }

    @Test
    public void aRecycledPlaceCardShowsAPlaceWithoutPhotosAndReportsItsPosition() {
        ArrayList<Object> stops = new ArrayList<>(List.of(new Gson().fromJson("{\"photo_reference\":\"r1\"}", NearbyPhoto.class)));
        ArrayList<Object> places = new ArrayList<>(List.of(
                new Itinerary("0", "p1", "Lusaka National Museum", "Independence Avenue", "4.3", -15.42, 28.29, false, stops, "Museum", "Open now"),
                new Itinerary("0", "p2", "Kabwata Cultural Village", "Burma Road", "3.9", -15.44, 28.30, false, new ArrayList<>(), "Market", "")));
        List<Integer> clicked = new ArrayList<>();
        NearbyPlaceAdapter adapter = new NearbyPlaceAdapter(activity, places, true) {
            @Override
            public void onItemClick(int position) {
                clicked.add(position);
            }
        };
        // One holder is created and bound first to place 0 and then to place 1, as a RecyclerView
        // reuses a row. Place 1 has no photos, and its texts must replace place 0's.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertTrue(texts(row.itemView).containsAll(List.of("Kabwata Cultural Village", "Burma Road", "3.9 Rating")));
        // The click must report the position last bound, 1, not the one the holder was first bound
        // to.
        row.itemView.findViewById(R.id.cardview_place).performClick();
        assertEquals(List.of(1), clicked);
    }

    @Test
    public void objectiveSpinnerGreysItsFirstEntry() {
        // Entry 0, with code 0, is the prompt "Travel by". Entry 1 carries a drawable id as its
        // code.
        ArrayList<CodeLabel> entries = new ArrayList<>(List.of(new CodeLabel(0, "Travel by"), new CodeLabel(R.drawable.no_location, "Walking")));
        ObjectiveSpinnerAdapter adapter = new ObjectiveSpinnerAdapter(activity, entries);
        FrameLayout parent = new FrameLayout(activity);
        // Passing null as convertView makes the adapter build a fresh row on each call.
        TextView first = adapter.getDropDownView(0, null, parent).findViewById(R.id.txt_objective);
        assertEquals("Travel by", first.getText().toString());
        // Only the first entry is grey; the others are expected in lightBlue.
        assertEquals(Color.GRAY, first.getCurrentTextColor());
        TextView second = adapter.getDropDownView(1, null, parent).findViewById(R.id.txt_objective);
        assertEquals("Walking", second.getText().toString());
        assertEquals(activity.getColor(R.color.lightBlue), second.getCurrentTextColor());
    }
}
