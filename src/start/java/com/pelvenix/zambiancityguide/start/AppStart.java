/*
 * Drives the app end to end with no device: main starts ApiServer, exports its address through two
 * system properties and runs the one JUnit method under Robolectric. run prepares permissions and
 * location, then follows the chain of activities each screen starts, capturing a PNG and the
 * visible texts of each. Screens are linked only through getNextStartedActivity, so the walk ends
 * at the first screen that starts nothing, or after ten. Output goes to standard out and to
 * target/screens, relative to the working directory.
 */
package com.pelvenix.zambiancityguide.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.ApiServer;

/**
 * The start command (not a test): runs the app as a phone would, inside Robolectric, its host
 * here. It starts the stand-in server on a free loopback port and points the app at it, takes the
 * application from the manifest, grants the permissions it asks for, turns location on and starts
 * the launcher activity. Then, screen after screen that the app opens, it lets time run, writes a
 * PNG of the screen under target/screens and prints its title and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    public static void main(String[] args) throws Exception {
        // Port 0 lets the system pick a free port, which port() reports; both properties are set
        // before runClasses, so they are in place when the app starts inside the test.
        ApiServer server = new ApiServer(0);
        System.setProperty("cityguide.places.host", "http://127.0.0.1:" + server.port());
        System.setProperty("cityguide.wiki.host", "http://127.0.0.1:" + server.port());
        Result result = JUnitCore.runClasses(AppStart.class);
        // Only failure traces are printed; the exit code, 0 on success and 1 otherwise, carries
        // the outcome to the shell.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packages = app.getPackageManager();
        // Grants every permission the manifest requests, so permission checks pass without any
        // dialog.
        shadowOf(app).grantPermissions(packages.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both providers on, AppLog.isLocationEnabled reports true whether or not it counts
        // the network provider.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        File folder = new File("target/screens");
        folder.mkdirs();
        Intent intent = packages.getLaunchIntentForPackage(app.getPackageName());
        // intent becomes null when a screen starts no activity, which ends the loop early.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            // setup drives the activity through create, start and resume until it is visible.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Three seconds of the app's time, with real time for the network and images between.
            for (int step = 0; step < 30; step++) {
                // Thirty rounds of 100 ms looper time plus a 50 ms sleep give 3 s of app time over
                // about 1.5 s of wall time, letting background requests finish and post back.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            View decor = activity.getWindow().getDecorView();
            // The qualifiers give a 360×640 dp screen at xhdpi, 720×1280 pixels, and the bitmap
            // takes the decor view's laid-out size.
            Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(picture));
            // E.g. the second screen, of class X, is saved as 2-X.png; the counter keeps names
            // apart when one activity class shows twice.
            File file = new File(folder, screen + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // getIdentifier gives 0 when the app has no txt_menu id; then, or when the view is not
            // found or hidden, the activity title is printed instead.
            View title = activity.findViewById(activity.getResources().getIdentifier("txt_menu", "id", app.getPackageName()));
            System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
            System.out.println("title: " + (title instanceof TextView && title.isShown() ? ((TextView) title).getText() : activity.getTitle()));
            StringBuilder texts = new StringBuilder();
            visibleTexts(decor, texts);
            System.out.println("texts:" + texts);
            // Takes the next intent this activity started, if any; earlier screens are never
            // destroyed here.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Depth-first, parent before children, so texts print in view-tree order; hidden or empty text
     * views are skipped, unlike AppTest.texts.
     */
    private static void visibleTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            texts.append("\n  ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
