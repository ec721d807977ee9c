/*
 * Shows a Google map centred on the configured location, with fading ripple overlays around it,
 * then asks LocalDataStore for nearby wiki pages and adds a marker for each one. onCreate sets the
 * layout and initViews wires up the MapView and the buttons. getMapAsync then leads to onMapReady,
 * which sets up the map and only afterwards sends the places request, so onPlacesLoaded can add
 * markers to googleMap. Each page marker is tagged with its loop index, and PlaceInfoAdapter and
 * onInfoWindowClick use that tag to read the GeoPage back from places, either to show its title
 * and distance or to open its wiki page through an ACTION_VIEW intent.
 */
package com.pelvenix.zambiancityguide.ActivityUtil;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.TextviewUtil.LemonMilkTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuMediumTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuRegularTextview;
import com.pelvenix.zambiancityguide.data.PlacesCallback;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.data.LocalDataStore;
import com.pelvenix.zambiancityguide.model.TripPlan;
import com.pelvenix.zambiancityguide.util.AppLog;
import com.pelvenix.zambiancityguide.wiki.GeoPage;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * The activity is its own click listener, places callback, map-ready callback and info window
 * click listener, so all of these callbacks work on the same instance fields.
 */
public class NearbyWiki extends AppCompatActivity implements View.OnClickListener, PlacesCallback, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

    private MapView mapView;
    private GoogleMap googleMap;
    private LatLng currentLocation;
    private ImageView backButton;
    private UbuntuRegularTextview normalText,hybridText,satelliteText,terrainText;
    private ValueAnimator rippleAnimator;
    /**
     * Source of place data; its results come back through onPlacesLoaded because this activity is
     * passed as the callback.
     */
    private LocalDataStore presenter;
    private TextView menuTextView;
    /**
     * Raw list of GeoPage objects in load order; marker tags are used as indexes into it.
     */
    private ArrayList places=new ArrayList<>();
    private void initViews(Bundle savedInstanceState){
        // currentLocation is not assigned anywhere else before this point, so the map centres on
        // the coordinates from AppConfig.
        if (currentLocation == null) {
            currentLocation= new LatLng(AppConfig.getLatitude(), AppConfig.getLongitude());
        }
        presenter = new LocalDataStore(this);
        menuTextView = findViewById(R.id.txt_menu);
        menuTextView.setText(AppConfig.ScreenTitles.nearbyWiki);
        backButton=findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        mapView=findViewById(R.id.mapView);
        // MapView needs lifecycle calls forwarded by hand: onCreate receives the saved state, and
        // onResume is called right here rather than from the activity's own onResume.
        mapView.onCreate(savedInstanceState);
        normalText=findViewById(R.id.txt_normal);
        hybridText=findViewById(R.id.txt_hybrid);
        satelliteText=findViewById(R.id.txt_satellite);
        terrainText=findViewById(R.id.txt_terrain);
        mapView.onResume();
        try {
            // If the maps library fails to initialise, the error is only printed and setup
            // continues.
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        backButton.setOnClickListener(this);
        normalText.setOnClickListener(this);
        hybridText.setOnClickListener(this);
        satelliteText.setOnClickListener(this);
        terrainText.setOnClickListener(this);
        // Map setup continues in onMapReady once the GoogleMap is available.
        mapView.getMapAsync(this);
    }
    /**
     * Applies the map type for the tapped button and marks that button as selected: it gets the
     * _selected variant of its left, centre or right background, and the other three are reset.
     * Nothing changes while googleMap is still null, that is, before onMapReady has run.
     */
    private void updateMapType(View updateButton){
        if(updateButton==normalText){
            if (googleMap == null) {
                return;
            }
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mapView.invalidate();
            normalText.setBackgroundResource(R.drawable.left_drawable_selected);
            hybridText.setBackgroundResource(R.drawable.center_drawables);
            satelliteText.setBackgroundResource(R.drawable.center_drawables);
            terrainText.setBackgroundResource(R.drawable.right_drawable);
        }
        if(updateButton==hybridText){
            if (googleMap == null) {
                return;
            }
            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            mapView.invalidate();
            normalText.setBackgroundResource(R.drawable.left_drawable);
            hybridText.setBackgroundResource(R.drawable.center_drawables_selected);
            satelliteText.setBackgroundResource(R.drawable.center_drawables);
            terrainText.setBackgroundResource(R.drawable.right_drawable);
        }
        if(updateButton==satelliteText){
            if (googleMap == null) {
                return;
            }
            googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            mapView.invalidate();
            normalText.setBackgroundResource(R.drawable.left_drawable);
            hybridText.setBackgroundResource(R.drawable.center_drawables);
            satelliteText.setBackgroundResource(R.drawable.center_drawables_selected);
            terrainText.setBackgroundResource(R.drawable.right_drawable);
        }
        if(updateButton==terrainText){
            if (googleMap == null) {
                return;
            }
            googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            mapView.invalidate();
            normalText.setBackgroundResource(R.drawable.left_drawable);
            hybridText.setBackgroundResource(R.drawable.center_drawables);
            satelliteText.setBackgroundResource(R.drawable.center_drawables);
            terrainText.setBackgroundResource(R.drawable.right_drawable_selected);
        }
    }
    /**
     * Adds three ripple overlays at the location, each animated by startRipple with a different
     * period (6000, 5000 and 4000 ms), so they drift out of step. postDelayed with a delay of 0
     * queues each one on the main thread, so they run after onMapReady returns. The starting
     * widths of 2000 and 200 metres are replaced on the first animation frame by setDimensions.
     */
    private void animateRipples(final LatLng location){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GroundOverlay circle = googleMap.addGroundOverlay(new GroundOverlayOptions().position(location,2000).transparency(0.6f).image(BitmapDescriptorFactory.fromResource(R.drawable.riple_icon)));
                startRipple(circle,6000);
            }
        },0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GroundOverlay circle = googleMap.addGroundOverlay(new GroundOverlayOptions().position(location,2000).transparency(0.6f).image(BitmapDescriptorFactory.fromResource(R.drawable.riple_icon)));
                startRipple(circle,5000);
            }
        },0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GroundOverlay circle = googleMap.addGroundOverlay(new GroundOverlayOptions().position(location,200).transparency(0.6f).image(BitmapDescriptorFactory.fromResource(R.drawable.riple_icon)));
                startRipple(circle,4000);
            }
        },0);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setMyLocationEnabled(true);
        this.googleMap.setInfoWindowAdapter(new PlaceInfoAdapter());
        this.googleMap.setOnInfoWindowClickListener(this);
        updateMapType(normalText);
        MarkerOptions markerOptions = new MarkerOptions().position(currentLocation).icon(BitmapDescriptorFactory.fromResource(R.drawable.current_location_pointer));
        // The current location marker gets tag -1, which PlaceInfoAdapter treats as having no
        // custom info window.
        googleMap.addMarker(markerOptions).setTag(-1);
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(currentLocation);
        // The camera is tilted 43 degrees, turned so east faces up (bearing 90) and zoomed to 14.5
        // over the current location.
        builder.tilt(43.000f);
        builder.bearing(90);
        builder.zoom(14.50f);
        CameraPosition cameraPosition = builder.build();
        this.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        animateRipples(currentLocation);
        // Places are requested only now, after googleMap is set, because onPlacesLoaded adds
        // markers to it; the coordinates go into TripPlan as strings, with this activity as the
        // callback.
        presenter.requestPlaces(AppConfig.RequestType.WIKI, new TripPlan(null,String.valueOf(currentLocation.latitude),String.valueOf(currentLocation.longitude),null,this));
    }
    /**
     * Grows the overlay width from 0 to 1500 metres over duration milliseconds while transparency
     * rises with the animated fraction, so the circle fades as it widens. For example, halfway
     * through a 4000 ms cycle the circle is 750 m wide and 50% transparent. The animation repeats
     * 99999 times, and rippleAnimator keeps only the most recently started animator.
     */
    public void startRipple(final GroundOverlay circle, int duration) {
        rippleAnimator = ValueAnimator.ofInt(0, 1500);
        rippleAnimator.setRepeatCount(99999);
        rippleAnimator.setDuration(duration);
        rippleAnimator.setEvaluator(new IntEvaluator());
        rippleAnimator.setInterpolator(new LinearInterpolator());
        rippleAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // A ripple stops once the screen is destroyed.
                        if (isDestroyed()) {
                            valueAnimator.cancel();
                            return;
                        }
                        float fraction = valueAnimator.getAnimatedFraction();
                        Integer animatedValue = (Integer) valueAnimator
                                .getAnimatedValue();
                        circle.setDimensions(animatedValue);
                        circle.setTransparency(fraction);
                    }
                });
        rippleAnimator.start();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The tag is an index into places; the page id of that GeoPage fills the
        // AppConfig.Urls.wikiPage format string, and the resulting URI is opened with ACTION_VIEW.
        int id=(int)marker.getTag();
        GeoPage place=(GeoPage)places.get(id);
        Intent mapWikiIntent =
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format(AppConfig.Urls.wikiPage,place.getPageId())));
        startActivity(mapWikiIntent);
    }

    @Override
    public void onPlacesLoaded(ArrayList<Object> objects) {
        // Each marker's tag is the loop index i, and the page is appended to places in the same
        // iteration; both the info window and the click handler read places by that tag. The title
        // is used for both the marker title and its snippet.
        for(int i=0;i<objects.size();i++){
            GeoPage place=(GeoPage)objects.get(i);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(place.getLat(), place.getLon()));
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_pointer_light_blue));
            markerOptions.title(place.getTitle());
            markerOptions.snippet(place.getTitle());
            googleMap.addMarker(markerOptions).setTag(i);
            places.add(place);
        }
    }

    @Override
    public void onClick(View view) {
        // Back finishes the activity; each map type button is passed on to updateMapType, which
        // tells the buttons apart itself.
        if (view == backButton) {
            this.finish();
        }
        if(view==normalText){
            updateMapType(view);
        }
        if(view==hybridText){
            updateMapType(view);
        }
        if(view==satelliteText){
            updateMapType(view);
        }
        if(view==terrainText){
            updateMapType(view);
        }
    }

    /**
     * Builds the whole info window for place markers from one layout that is inflated in the
     * constructor and reused for every marker, filling in the title and distance each time.
     */
    protected class PlaceInfoAdapter  implements GoogleMap.InfoWindowAdapter {
        private final View rootView ;
        private LemonMilkTextview nameText;
        private UbuntuMediumTextview distanceText;

        PlaceInfoAdapter() {
            rootView = getLayoutInflater().inflate(R.layout.custom_wiki_layout, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            nameText=rootView.findViewById(R.id.txt_place_name);
            distanceText=rootView.findViewById(R.id.txt_distance);
            int id=(int)marker.getTag();
            // -1 marks the current location marker
            if(id==-1){
                // Returning null makes the map call getInfoContents, which also returns null, so
                // the map's default info window is used.
                return null;
            }
            GeoPage place=(GeoPage) places.get(id);
            nameText.setText(place.getTitle());
            // The distance divided by 1000 is labelled in km, so getDistance is read as metres
            // here.
            distanceText.setText(AppLog.formatDecimal(AppLog.formatDecimal(String.valueOf(place.getDistance()/1000)))+" km Away");
            return rootView;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls depend on it.
        setContentView(R.layout.activity_nearby_wiki);
        initViews(savedInstanceState);
        // The screen view is reported through AppLog once setup is done.
        AppLog.trackScreen(this.getApplicationContext());
    }
}
