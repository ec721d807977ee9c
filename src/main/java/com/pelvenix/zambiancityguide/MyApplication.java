/*
 * Prepares process-wide services when the app starts. attachBaseContext installs multidex first.
 * onCreate then installs the crash logger, starts Mapbox with the configured token, and builds one
 * Picasso instance with an OkHttp downloader. That instance is kept for getImageLoader() and also
 * registered as Picasso's global singleton. Push notifications start last.
 */
package com.pelvenix.zambiancityguide;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.pelvenix.zambiancityguide.config.AppConfig;
import com.mapbox.mapboxsdk.Mapbox;
import com.onesignal.OneSignal;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

/**
 * Application entry point that sets up crash handling, maps, image loading and push notifications.
 */
public class MyApplication extends Application {

    private static Picasso imageLoader;

    public static Picasso getImageLoader() {
        return imageLoader;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files are available to everything that
        // follows.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // CrashLogger records the default handler that was present before this line, so it chains
        // to it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger());

        Mapbox.getInstance(getApplicationContext(), AppConfig.AdConstants.MAPBOX_ACCESS_TOKEN);

        Picasso.Builder imageLoaderBuilder
                = new Picasso.Builder(this);

        // Integer.MAX_VALUE is the downloader's disk cache size in bytes.
        imageLoaderBuilder.downloader(new OkHttp3Downloader(this,
                Integer.MAX_VALUE));
        imageLoader = imageLoaderBuilder.build();
        imageLoader.setIndicatorsEnabled(true);
        imageLoader.setLoggingEnabled(true);
        // Picasso accepts a singleton only once and only before Picasso.with() is first used, so
        // this must stay early in startup.
        Picasso.setSingletonInstance(imageLoader);

        OneSignal.Builder builder

                = OneSignal.startInit(this);
        // Notifications that arrive while the app is in the foreground still show as system
        // notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.init();
    }
}
