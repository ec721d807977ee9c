package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

/**
 * Stand-in for Google Play services' resolvable API exception, under the name the app calls. Its
 * resolution opens the device's location settings screen for a result.
 */
public class i extends b_2 {
    public i(int statusCode, String message) {
        super(statusCode, message);
    }

    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
