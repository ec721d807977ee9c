package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's start-up call, under the name the app calls. Ads are a service that
 * is not rebuilt here: it does nothing.
 */
public class h {
    public static void a(Context context, String appId) {
    }
}
