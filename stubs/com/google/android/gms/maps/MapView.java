package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

/**
 * Stand-in for Google Maps' MapView. The map is a renderer that is not rebuilt here; see GoogleMap
 * for what it shows.
 */
public class MapView extends FrameLayout {
    private final GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new GoogleMap(this);
    }

    /**
     * These do nothing; the real MapView needs its lifecycle calls forwarded before it shows a
     * map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    /** Hands the map on from the main thread's queue, as the real one does. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Marker)
                map.place((Marker) child);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        map.drawOverlays(canvas);
        super.dispatchDraw(canvas);
    }
}
