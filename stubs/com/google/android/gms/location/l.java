package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.i;

import d.d.b.a.i.k;

/**
 * Stand-in for Google Play services' location settings client, under the names the app calls. A
 * device service: it answers from the device's own location providers. When none is on, the
 * task fails with a resolvable exception of status 6 (resolution required).
 */
public class l {
    private final Context context;

    private l(Context context) {
        this.context = context;
    }

    public static l a(Activity activity) {
        return new l(activity);
    }

    public k<n> a(m request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean present = !manager.getAllProviders().isEmpty();
        if (gps || network)
            return k.done(new n(new LocationSettingsStates(gps, network, present)));
        return k.failed(new i(6, "RESOLUTION_REQUIRED"));
    }
}
