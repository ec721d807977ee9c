package com.google.android.gms.maps.model;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for Google Maps' Marker. The map is a renderer that is not rebuilt here: a marker is a
 * plain view of its icon that the stand-in MapView places by its position; a tap on it shows its
 * info window. setTag and getTag are the view's own.
 */
public final class Marker extends ImageView {
    public final LatLng position;
    public final String title;

    /**
     * Drops the snippet, which real markers show in the info window.
     */
    public Marker(Context context, MarkerOptions options) {
        super(context);
        position = options.position;
        title = options.title;
        if (options.icon != null)
            setImageResource(options.icon.resId);
        setContentDescription(title);
    }
}
