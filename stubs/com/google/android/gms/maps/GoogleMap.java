package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' GoogleMap. The map is a renderer that is not rebuilt here: the MapView
 * shows a plain colour for each map type, the markers as views at their positions, the
 * ground overlays as circles, and the info window of a tapped marker.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;
    private static final int[] TYPE_COLORS = {Color.LTGRAY, 0xFFE8E4D8, 0xFF2F4F2F, 0xFFCDD9B0, 0xFF556B2F};

    private final MapView view;
    private final List<GroundOverlay> overlays = new ArrayList<>();
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraPosition camera = new CameraPosition.Builder().build();
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private View infoWindow;

    GoogleMap(MapView view) {
        this.view = view;
        overlayPaint.setColor(Color.rgb(30, 136, 229));
        setMapType(MAP_TYPE_NORMAL);
    }

    public void setMapType(int type) {
        view.setBackgroundColor(TYPE_COLORS[type]);
    }

    /**
     * Does nothing, unlike Google Maps, which shows the my-location layer and throws
     * SecurityException when location permission is missing.
     */
    public void setMyLocationEnabled(boolean myLocationEnabled) {
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        view.requestLayout();
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(view.getContext(), options);
        // A tap only opens the info window; by default, Google Maps also centres the camera on the
        // marker.
        marker.setOnClickListener(v -> showInfoWindow(marker));
        view.addView(marker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(view, options);
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    private void showInfoWindow(final Marker marker) {
        if (infoWindow != null)
            view.removeView(infoWindow);
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null && infoWindowAdapter != null)
            window = infoWindowAdapter.getInfoContents(marker);
        // Only the title is shown; Google Maps' default window also shows the snippet.
        if (window == null && marker.title != null) {
            TextView title = new TextView(view.getContext());
            title.setText(marker.title);
            title.setBackgroundColor(Color.WHITE);
            window = title;
        }
        infoWindow = window;
        if (window == null)
            return;
        if (window.getParent() != null)
            ((ViewGroup) window.getParent()).removeView(window);
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null)
                infoWindowClickListener.onInfoWindowClick(marker);
        });
        // This is added as a live view. Google Maps draws the info window as an image, so views
        // inside it get no clicks of their own.
        view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /** Pixels per degree at the camera's zoom, on 256 dp tiles. */
    private float scale() {
        return (float) (256 * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom) / 360);
    }

    void place(Marker marker) {
        if (marker.position == null)
            return;
        marker.setTranslationX(x(marker.position) - marker.getWidth() / 2f);
        marker.setTranslationY(y(marker.position) - marker.getHeight());
    }

    private float x(LatLng point) {
        return view.getWidth() / 2f + (float) (point.longitude - camera.target.longitude) * scale();
    }

    private float y(LatLng point) {
        return view.getHeight() / 2f - (float) (point.latitude - camera.target.latitude) * scale();
    }

    void drawOverlays(Canvas canvas) {
        for (GroundOverlay overlay : overlays) {
            overlayPaint.setAlpha((int) (96 * (1 - Math.min(1, overlay.transparency))));
            canvas.drawCircle(x(overlay.position), y(overlay.position), overlay.width / 2 / 111320f * scale(), overlayPaint);
        }
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }
}
