package com.google.android.gms.maps;

import android.content.Context;

/**
 * Stand-in for Google Maps' MapsInitializer: there is nothing to set up.
 */
public final class MapsInitializer {
    public static int initialize(Context context) {
        // Always 0; the real call can fail.
        return 0;
    }
}
