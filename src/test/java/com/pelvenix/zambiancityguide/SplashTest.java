/*
 * Robolectric tests of the Splash start screen and of CrashLogger. The permission test expects
 * Splash to request permissions on start and then name, in a toast, the first group still denied:
 * camera first, then storage, then location. The other two tests grant every permission up front
 * and expect BaseActivity to open. With location on, it opens after a delay. With location off,
 * the user is first sent to the location settings screen, and BaseActivity opens only once that
 * result comes back. The last test expects CrashLogger to pass a crash on to the default handler
 * it finds.
 */
package com.pelvenix.zambiancityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.pelvenix.zambiancityguide.ActivityUtil.BaseActivity;
import com.pelvenix.zambiancityguide.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashTest extends AppTest {

    private static final String[] ALL = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Turns the GPS and network providers on or off together. These are the providers
     * SettingsClient checks: with either one on, its check succeeds, and with both off it fails
     * with a resolvable exception.
     */
    private void setLocation(boolean on) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    @Test
    public void deniedPermissionShowsItsGroupsToastCameraFirst() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // setup() runs onCreate through onResume, so by now the splash has already asked for
        // permissions under the PERMISSIONS request code.
        assertEquals(AppConfig.RequestCodes.PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestCode);

        // new int[5] is all zeros, which is PackageManager.PERMISSION_GRANTED, yet a denial toast
        // is expected. So the results array does not decide the toast; the app's actual grant
        // state does, and grantPermissions changes that between calls.
        splash.onRequestPermissionsResult(AppConfig.RequestCodes.PERMISSIONS, ALL, new int[5]);
        assertEquals(AppConfig.PermissionMessages.CAMERA_DENIED, ShadowToast.getTextOfLatestToast());

        // Granting only the camera moves the toast on to storage. Both storage permissions are
        // then granted together, before location becomes the group reported.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        splash.onRequestPermissionsResult(AppConfig.RequestCodes.PERMISSIONS, ALL, new int[5]);
        assertEquals(AppConfig.PermissionMessages.STORAGE_DENIED, ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(AppConfig.RequestCodes.PERMISSIONS, ALL, new int[5]);
        assertEquals(AppConfig.PermissionMessages.LOCATION_DENIED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantedWithLocationOnOpensMainScreen() {
        // Everything is granted and location is on before the activity is built, so neither a
        // permission request nor a settings prompt gets in the way.
        shadowOf(app).grantPermissions(ALL);
        setLocation(true);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Advances the main looper's clock by 1.5 seconds, and the test expects BaseActivity to
        // have been started within that time.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(BaseActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locationOffAsksForSettingsAndOpensMainScreenOnOk() {
        shadowOf(app).grantPermissions(ALL);
        setLocation(false);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Runs what the main looper has queued, so the failed settings check is handled before
        // anything is inspected.
        ShadowLooper.idleMainLooper();
        ShadowActivity shadow = shadowOf(splash);
        // Code 2 is the request code the resolution was started with. The resolution's
        // PendingIntent from SettingsClient then shows up as a started location settings activity.
        assertEquals(2, shadow.getLastIntentSenderRequest().requestCode);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadow.getNextStartedActivity().getAction());
        // Nothing else has started yet: BaseActivity must wait for the settings result.
        assertNull(shadow.getNextStartedActivity());

        // Handing back RESULT_OK under code 2 is what lets the splash go on to BaseActivity.
        splash.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals(BaseActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCrashHandlerHandsACrashOnToTheSystemsHandler() {
        // The current default handler is saved and put back in finally, so a failed assertion
        // cannot leave the recording lambda installed for later tests.
        Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> reported = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, exception) -> reported.add(exception));
        try {
            RuntimeException crash = new RuntimeException("crash");
            // The recording handler is installed before CrashLogger is created, and the test
            // expects that very Throwable, exactly once, to reach it.
            new CrashLogger().uncaughtException(Thread.currentThread(), crash);
            assertEquals(List.of(crash), reported);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(system);
        }
    }
}
