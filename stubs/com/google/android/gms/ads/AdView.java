package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ads SDK's banner view. Ads are a service that is not rebuilt here: the banner
 * stays empty and takes no room.
 */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The SDK would fetch and show an ad here.
     */
    public void loadAd(AdRequest request) {
    }
}
