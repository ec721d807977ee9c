/*
 * Static helpers with no state of their own: logs go to Logcat at debug level, toasts show at
 * once, location checks ask the system LocationManager, and the text helpers turn raw place data
 * into card text, as RequestBuilders does with toLabel for a place's type.
 */
package com.pelvenix.zambiancityguide.util;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;
import android.widget.Toast;

import com.pelvenix.zambiancityguide.model.TripPlan;

import java.util.Locale;

/**
 * Logging, toasts and the small text helpers the screens share.
 */
public class AppLog {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void initialize(Context context) {
        log("AppLog", "Logging for " + context.getPackageName());
    }

    public static void trackScreen(Context context) {
        log("Screen", context.getPackageName());
    }

    /**
     * Needs a thread with a looper, as Toast does; RequestBuilders calls it from deliver on the
     * main thread.
     */
    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * True when GPS is on, or, when the network provider counts, when that one is on.
     */
    public static boolean isLocationEnabled(Context context, boolean includeNetwork) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || (includeNetwork && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isEmpty(String text) {
        // Unlike isBlank, a string of spaces counts as not empty here.
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * Capitalises each word, so "bus station" becomes "Bus Station".
     */
    public static String toLabel(String text) {
        StringBuilder label = new StringBuilder();
        // Runs of spaces give empty words, which are skipped, so " bus  stop " gives "Bus Stop";
        // only first letters change, so "ATM" stays "ATM". Null text throws.
        for (String word : text.split(" ")) {
            if (word.length() == 0)
                continue;
            if (label.length() > 0)
                label.append(' ');
            label.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return label.toString();
    }

    /**
     * The number with two decimals, e.g. "812.3456" gives "812.35".
     */
    public static String formatDecimal(String number) {
        // Locale.US keeps a dot as separator; "7" gives "7.00", while null or non-numeric text
        // throws.
        return String.format(Locale.US, "%.2f", Double.parseDouble(number));
    }

    /**
     * The detail line of a place card: the two parts the plan carries as its type and end time,
     * joined, with an empty part left out.
     */
    public static String buildDetail(TripPlan plan) {
        String first = plan.getType(), second = plan.getEndTime();
        if (isEmpty(first))
            return isEmpty(second) ? "" : second;
        // E.g. "Cafe" and "Open now" give "Cafe • Open now", while "" and "Open now" give "Open
        // now".
        return isEmpty(second) ? first : first + " \u2022 " + second;
    }
}
