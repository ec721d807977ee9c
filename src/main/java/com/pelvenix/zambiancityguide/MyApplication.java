package com.pelvenix.zambiancityguide;

import android.app.Application;
import android.content.Context;

import b.p.a_2;

import com.pelvenix.zambiancityguide.config.AppConfig;
import com.mapbox.mapboxsdk.Mapbox;
import com.onesignal.OneSignal;

import d.g.b.t;

/**
 * Application entry point that sets up crash handling, maps, telemetry and push notifications.
 */
public class MyApplication extends Application {

    private static t telemetry;

    /**
     * Null until onCreate has built it.
     */
    public static t getTelemetry() {
        return telemetry;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a_2.c(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Installed first so that failures in the setup below reach CrashLogger.
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger());

        // Must run before any map view is created.
        Mapbox.getInstance(getApplicationContext(), AppConfig.AdConstants.MAPBOX_ACCESS_TOKEN);

        t.b_2 telemetryBuilder
                = new t.b_2(this);

        telemetryBuilder.a(new d.e.a.a_2(this,
                Integer.MAX_VALUE));
        telemetry = telemetryBuilder.a();
        telemetry.a(true);
        telemetry.b(true);
        t.a(telemetry);

        OneSignal.Builder builder

                = OneSignal.startInit(this);
        // Notifications are shown even while the app is in the foreground.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.init();
    }
}
