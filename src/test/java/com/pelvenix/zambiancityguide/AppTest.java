/*
 * Shared setup and helpers for the app's Robolectric tests: a server kept in a static field across
 * test classes, per-test resets of location, animation speed and Picasso, and helpers that drive
 * the main looper, open the favourites fragment, read text back from a view tree and check that
 * map ripples stop once their screen is destroyed. Subclasses inherit the @Before and @After
 * methods and call the static helpers.
 */
package com.pelvenix.zambiancityguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.GroundOverlay;
import com.pelvenix.zambiancityguide.FragmentUtil.Favourite;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Base of the app's tests: runs under Robolectric, and lets each test's application set up
 * Picasso's singleton again, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so it outlives single tests; null means not running.
     */
    private static ApiServer server;

    /** Starts the stand-in server once, on the loopback port the build reserved and pointed the app at. */
    public static void startServer() throws IOException {
        // A second call while running does nothing. The port comes from the cityguide.places.host
        // property, which must be set, since URI.create rejects null.
        if (server == null)
            server = new ApiServer(URI.create(System.getProperty("cityguide.places.host")).getPort());
    }

    public static void stopServer() {
        // Requires a prior startServer, as server is null otherwise; clearing it lets startServer
        // start a fresh one.
        server.stop();
        server = null;
    }

    /**
     * Each test starts in the centre of Lusaka, with animations off, as for any UI test on a
     * device: the maps' ripples repeat for ever, and Robolectric would run their frames without end.
     */
    @Before
    public void setUp() {
        AppConfig.setLatitude("-15.4167");
        AppConfig.setLongitude("28.2833");
        // Scale 0 makes value animators end at once; ripplesStopWhenDestroyed raises it to 1 for
        // its own test, and this resets it before the next one.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
    }

    @After
    public void resetPicasso() {
        // Clearing the static field makes the next use of Picasso build a new instance against the
        // next test's application.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each round, so one that already holds returns at once
        // without running the looper.
        while (!condition.getAsBoolean()) {
            // Wall clock, not looper time: idle does not advance the looper clock, so only real
            // time lets background threads finish.
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 20 ms sleep gives other threads, such as request workers, time to post their
                // results back.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the main looper run its frames, so that lists lay out their rows. */
    public static void settle() {
        // Advances the looper clock by 100 ms, running the tasks and frames due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** A new activity showing the favourites fragment, as a new visit to the tab would. */
    public static AppCompatActivity showFavourites() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Favourite()).commitNow();
        return host;
    }

    /**
     * Opens a map screen with animations on, their frames following the clock that the test
     * moves, lets the ripples of its map run, destroys the screen and asserts that they stand
     * still from then on.
     */
    public static void ripplesStopWhenDestroyed(Supplier<ActivityController<?>> open) {
        // With the choreographer paused, frames come only when the looper clock moves, so settle
        // decides how far the ripples advance.
        ShadowChoreographer.setPaused(true);
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 1f));
        ActivityController<?> screen = open.get();
        // Reaches the map view's private field "map" and that object's "overlays" list by
        // reflection; renaming either breaks this helper.
        List<GroundOverlay> ripples = ReflectionHelpers.getField(ReflectionHelpers.getField(screen.get().findViewById(R.id.mapView), "map"), "overlays");
        settle();
        // The map screen must have added exactly three ripple overlays.
        assertEquals(3, ripples.size());
        screen.pause().stop().destroy();
        // Widths are taken after destroy; two settles, 200 ms of looper time, must leave every
        // width unchanged.
        List<Float> widths = ripples.stream().map(ripple -> ripple.width).collect(Collectors.toList());
        settle();
        settle();
        assertEquals(widths, ripples.stream().map(ripple -> ripple.width).collect(Collectors.toList()));
    }

    /** The texts of the text views under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Every text view counts, hidden or empty ones too, in depth-first order with parents
        // before children.
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
