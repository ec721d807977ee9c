package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's start-up call. Ads are a service that is not rebuilt here: it does
 * nothing.
 */
public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
