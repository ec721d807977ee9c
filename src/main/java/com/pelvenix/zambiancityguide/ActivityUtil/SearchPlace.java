/*
 * Shows a map of places around the stored location, with a single row of cards under it that loads
 * further pages as the user scrolls near its end. onCreate reads the query and tourist flag and
 * builds the views. The map arrives later in onMapReady, which marks the current spot, starts
 * three pulsing ripple overlays and only then asks LocalDataStore for the first page. Each page
 * comes back through onPlacesLoaded, which adds a marker per place, recentres the camera and
 * appends to the list behind the adapter. The loading flag and nextToken, shared by the scroll
 * listener and onPlacesLoaded, stop the listener from asking again until a page arrives, and end
 * paging once a page brings no token.
 */
package com.pelvenix.zambiancityguide.ActivityUtil;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuRegularTextview;
import com.pelvenix.zambiancityguide.adapter.NearbyPlaceAdapter;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.data.PlacesCallback;
import com.pelvenix.zambiancityguide.data.LocalDataStore;
import com.pelvenix.zambiancityguide.util.AppLog;
import com.pelvenix.zambiancityguide.model.Itinerary;
import com.pelvenix.zambiancityguide.model.MenuState;
import com.pelvenix.zambiancityguide.model.TripPlan;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.GroundOverlayOptions;

import java.util.ArrayList;

/**
 * The activity is its own listener for the map-type segments and back button, its own map-ready
 * callback and its own PlacesCallback, so LocalDataStore results arrive in onPlacesLoaded.
 */
public class SearchPlace extends AppCompatActivity implements View.OnClickListener, com.google.android.gms.maps.OnMapReadyCallback, PlacesCallback {
    private UbuntuRegularTextview normalButton, hybridButton, satelliteButton, terrainButton;
    private MapView mapView;
    /**
     * Stays null until onMapReady runs; updateMapType returns early while it is null.
     */
    private com.google.android.gms.maps.GoogleMap googleMap;
    /**
     * Stays null if AppConfig had no latitude when the map became ready.
     */
    private LatLng currentLocation;
    /**
     * Each startPulse call replaces it, so it holds only the last of the three animators.
     */
    private ValueAnimator pulseAnimator;
    private TextView titleText;
    private ImageView backButton;
    private String placeQuery;
    private boolean isTourist;
    private LocalDataStore placesLoader;
    private RecyclerView placesRecycler;
    private NearbyPlaceAdapter placeAdapter;
    private GridLayoutManager layoutManager;
    /**
     * Recomputed from the layout manager on every scroll event, together with itemCount.
     */
    private int lastVisiblePosition;
    private int itemCount;
    /**
     * True while a page request is pending or when paging has ended; only onPlacesLoaded sets it
     * back to false.
     */
    private boolean loading;
    /**
     * Paging token taken from the first item of the last page; it is passed to loadPlaces for the
     * next page.
     */
    private String nextToken;
    private String title;
    /**
     * Collects every place from every page for the markers, separate from placeList, which backs
     * the card adapter.
     */
    private ArrayList<Itinerary> places=new ArrayList<>();
    private ArrayList<Object> placeList=new ArrayList<>();
    /**
     * How many cards may remain past the last visible one before the next page is requested.
     */
    private int loadThreshold=5;

    private void initViews(Bundle savedInstanceState){
        //map
        mapView = findViewById(R.id.mapView);
        // The MapView is created and resumed here so that it can render, and that must happen
        // before getMapAsync is called below.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();

        try {
            // Any failure is only printed, so view setup goes on without map initialisation.
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //title
        title = isTourist?AppConfig.Labels.TOURIST_TITLE:AppConfig.Labels.TITLE;

        titleText=findViewById(R.id.txt_menu);
        titleText.setText(title);
        backButton=findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);

        normalButton = findViewById(R.id.txt_normal);
        hybridButton = findViewById(R.id.txt_hybrid);
        satelliteButton = findViewById(R.id.txt_satellite);
        terrainButton = findViewById(R.id.txt_terrain);

        // One span with horizontal orientation gives a single sideways-scrolling row of place
        // cards.
        layoutManager = new GridLayoutManager(SearchPlace.this, 1, GridLayoutManager.HORIZONTAL, false);
        placesRecycler=findViewById(R.id.recycler_view_places);
        placesRecycler.setLayoutManager(layoutManager);
        placesRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition =layoutManager.findLastVisibleItemPosition();

                // For example, with 20 cards and the last visible card at index 15, 20 <= 15 + 5
                // and the next page is requested; at index 14, 20 > 19 and nothing happens.
                if (!loading && itemCount<=(lastVisiblePosition+loadThreshold)) {
                    // End has been reached
                    AppLog.log("Scrolling","Happened"+nextToken);

                    loadPlaces(nextToken);

                    // Blocks further requests from later scroll events until onPlacesLoaded
                    // decides whether another page exists.
                    loading=true;
                }
            }
        });
        // The adapter shares placeList, so the entries that onPlacesLoaded appends appear after
        // notifyDataSetChanged.
        placeAdapter = new NearbyPlaceAdapter(SearchPlace.this, placeList, true) {
            @Override
            public void onItemClick(int position) {
                // placeList only ever receives onPlacesLoaded results, which are already cast to
                // Itinerary there.
                Itinerary place= (Itinerary) placeList.get(position);
                Intent detailIntent=new Intent(SearchPlace.this,PlaceDetail.class);
                detailIntent.putExtra(AppConfig.Extras.EXTRA_PLACE, place);
                startActivity(detailIntent);
            }
        };
        placesRecycler.setAdapter(placeAdapter);

        normalButton.setOnClickListener(this);
        hybridButton.setOnClickListener(this);
        satelliteButton.setOnClickListener(this);
        terrainButton.setOnClickListener(this);
        // Requested last, once the adapter and listeners exist; the map is delivered later through
        // onMapReady.
        mapView.getMapAsync(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Each branch sets the map type for the tapped segment and gives only that segment its
     * selected background, keeping the left, centre and right shapes. Without a map it returns
     * before any background changes.
     */
    private void updateMapType(View v){
        if (v == normalButton) {
            if (googleMap == null) {
                return;
            }
            googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL);
            mapView.invalidate();

            normalButton.setBackgroundResource(R.drawable.left_drawable_selected);
            hybridButton.setBackgroundResource(R.drawable.center_drawables);
            satelliteButton.setBackgroundResource(R.drawable.center_drawables);
            terrainButton.setBackgroundResource(R.drawable.right_drawable);
        }
        if (v == hybridButton) {
            if (googleMap == null) {
                return;
            }

            googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_HYBRID);

            mapView.invalidate();

            normalButton.setBackgroundResource(R.drawable.left_drawable);
            hybridButton.setBackgroundResource(R.drawable.center_drawables_selected);
            satelliteButton.setBackgroundResource(R.drawable.center_drawables);
            terrainButton.setBackgroundResource(R.drawable.right_drawable);
        }
        if (v == satelliteButton) {
            if (googleMap == null) {
                return;
            }
            googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_SATELLITE);

            mapView.invalidate();

            normalButton.setBackgroundResource(R.drawable.left_drawable);
            hybridButton.setBackgroundResource(R.drawable.center_drawables);
            satelliteButton.setBackgroundResource(R.drawable.center_drawables_selected);
            terrainButton.setBackgroundResource(R.drawable.right_drawable);

        }
        if (v == terrainButton) {
            if (googleMap == null) {
                return;
            }
            googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_TERRAIN);

            mapView.invalidate();

            normalButton.setBackgroundResource(R.drawable.left_drawable);
            hybridButton.setBackgroundResource(R.drawable.center_drawables);
            satelliteButton.setBackgroundResource(R.drawable.center_drawables);
            terrainButton.setBackgroundResource(R.drawable.right_drawable_selected);
        }
    }
    /**
     * Adds three ground overlays centred on position and animates each one. Widths are in metres:
     * 2000, 2000 and 200, with pulse periods of 6000, 5000 and 4000 ms.
     */
    private void startRippleAnimation(final LatLng position){

        // Three pulsing ground overlays around the position, each with its own period
        Handler handler=new Handler();
        // A zero delay runs all three runnables in posting order on a later pass of this thread's
        // message loop, after onMapReady returns.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                com.google.android.gms.maps.GoogleMap map =googleMap;

                // Ground overlay centred on the position with the ripple image
                GroundOverlayOptions circleOptions = new GroundOverlayOptions();
                circleOptions.position(position, 2000).transparency(0.5f).image(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.riple_icon));
                com.google.android.gms.maps.model.GroundOverlay circle = map.addGroundOverlay(circleOptions);
                startPulse(circle,6000);
            }
        },0);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                com.google.android.gms.maps.GoogleMap map =googleMap;

                // Ground overlay centred on the position with the ripple image
                GroundOverlayOptions circleOptions = new GroundOverlayOptions();
                circleOptions.position(position, 2000).transparency(0.5f).image(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.riple_icon));
                com.google.android.gms.maps.model.GroundOverlay circle= map.addGroundOverlay(circleOptions);

                startPulse(circle,5000);

            }
        },0);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                com.google.android.gms.maps.GoogleMap map =googleMap;

                // Ground overlay centred on the position with the ripple image
                GroundOverlayOptions circleOptions = new GroundOverlayOptions();
                circleOptions.position(position, 200).transparency(0.5f).image(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.riple_icon));
                com.google.android.gms.maps.model.GroundOverlay circle = map.addGroundOverlay(circleOptions);

                startPulse(circle,4000);

            }
        },0);
    }
    /**
     * Requests a further page with the given token. The nearby request passes a fixed "4500" where
     * initPlacesLoader passes the checkCondition label.
     */
    private void loadPlaces(String token){
        if(!isTourist){
            placesLoader.requestPlaces(AppConfig.RequestType.NEARBY, new TripPlan("", String.valueOf(AppConfig.getLatitude())
                    , String.valueOf(AppConfig.getLongitude()),placeQuery,"4500",token,null,SearchPlace.this));
        }else
            placesLoader.requestPlaces(AppConfig.RequestType.TOP_PLACES, new TripPlan(placeQuery, String.valueOf(AppConfig.getLatitude())
                    , String.valueOf(AppConfig.getLongitude()), token, null,SearchPlace.this));
    }
    private void readIntentExtras(){
        placeQuery = getIntent().getStringExtra(AppConfig.Extras.EXTRA_QUERY);
        // Defaults to false, which selects the nearby request instead of the top-places one.
        isTourist=getIntent().getBooleanExtra("IS_TOURIST",false);
    }
    /**
     * Sends the first page request, without a token, using the same nearby or top-places choice as
     * loadPlaces.
     */
    private void initPlacesLoader(){
        placesLoader=new LocalDataStore (SearchPlace.this);
        // Marked as a paging request is, so that onPlacesLoaded alone decides whether paging goes on.
        loading=true;

        if(!isTourist){
            placesLoader.requestPlaces(AppConfig.RequestType.NEARBY, new TripPlan("", String.valueOf(AppConfig.getLatitude())
                    , String.valueOf(AppConfig.getLongitude()),placeQuery,placesLoader.checkCondition(new MenuState(AppConfig.ScreenMode.COVERAGE)).label,null,SearchPlace.this));

        }else
            placesLoader.requestPlaces(AppConfig.RequestType.TOP_PLACES, new TripPlan(placeQuery, String.valueOf(AppConfig.getLatitude())
                    , String.valueOf(AppConfig.getLongitude()), null,SearchPlace.this));
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
        googleMap = map;
        // Applies the normal type and its selected segment style as soon as the map exists.
        updateMapType(normalButton);
        if (AppConfig.getLatitude() != null) {

            currentLocation = new LatLng(AppConfig.getLatitude(), AppConfig.getLongitude());
            // Tagged -1 so that the current-location marker can be told apart from place markers,
            // whose tags are 0 or more.
            googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(currentLocation).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.current_location_pointer))).setTag(Integer.valueOf(-1));

        }

        googleMap.setMyLocationEnabled(true);
        // Runs even when currentLocation stayed null.
        startRippleAnimation(currentLocation);
        // Places are requested only once the map exists, because onPlacesLoaded adds their markers
        // to googleMap.
        initPlacesLoader();
    }
    /**
     * Grows the overlay from 0 to 2500 metres wide while it fades. The first update replaces the
     * width the overlay was created with.
     */
    public void startPulse(final com.google.android.gms.maps.model.GroundOverlay circle, int duration) {
        pulseAnimator = ValueAnimator.ofInt(0, 2500);
        // The large repeat count keeps each pulse cycling until the screen is destroyed.
        pulseAnimator.setRepeatCount(99999);
        pulseAnimator.setDuration(duration);
        pulseAnimator.setEvaluator(new IntEvaluator());
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            // Stops the pulse on its next frame once the activity is destroyed, so the overlay is
            // no longer touched.
            if (isDestroyed()) {
                animation.cancel();
                return;
            }

            float fraction = animation.getAnimatedFraction();

            Integer z= (Integer) animation.getAnimatedValue();
            circle.setDimensions(z);
            // Transparency follows the elapsed fraction. For example, halfway through a 6000 ms
            // cycle the width is 1250 metres and the transparency is 0.5.
            circle.setTransparency(fraction);

            }
        });
        pulseAnimator.start();
    }

    /**
     * Called by LocalDataStore with one page of Itinerary results. An empty page or an empty token
     * leaves loading true, which ends paging.
     */
    @Override
    public void onPlacesLoaded(ArrayList<Object> resultPlaces) {
        if(resultPlaces.size()>0){
            // The paging token comes from getSummary of the page's first item.
            nextToken=((Itinerary)resultPlaces.get(0)).getSummary();
            if(!AppLog.isEmpty(nextToken))
                loading=false;
            AppLog.log("Token",nextToken+" ");
        }else {
            // With no results there is no next page, and loading stays true from the request.
            nextToken=null;
        }
        // onMapReady has already set googleMap, since it starts the loader.
        for (int i=0;i<resultPlaces.size();i++) {
            Itinerary place= (Itinerary) resultPlaces.get(i);
            // Each place's getMinPrice and getMaxPrice values serve as the marker's latitude and
            // longitude. The tag is the index within this page, so tags begin again at 0 on every
            // page.
            googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(new LatLng(place.getMinPrice(),place.getMaxPrice())).icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.location_pointer_light_blue)).title(place.getTitle()).snippet(place.getOwnerId())).setTag(Integer.valueOf(i));
            places.add(place);
        }
        // The camera is reset to the current location, tilted 45 degrees, turned to bearing 90 and
        // zoomed to 14, after every page.
        CameraPosition.Builder builder = new  CameraPosition.Builder();
        builder.target(currentLocation);
        builder.tilt(45);
        builder.bearing(90);
        builder.zoom(14);
        CameraPosition cameraPosition = builder.build();
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition));
        placeList.addAll(resultPlaces);
        // A full refresh, because the page is appended to the shared list outside the adapter.
        placeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if(v==normalButton)
            updateMapType(v);
        if(v==hybridButton)
            updateMapType(v);
        if(v==satelliteButton)
            updateMapType(v);
        if(v==terrainButton)
            updateMapType(v);
        // The back arrow, made visible in initViews, simply closes the screen.
        if (v==backButton)
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_place);

        // Must run before initViews, because the title depends on isTourist.
        readIntentExtras();

        // The loader is created in onMapReady, after the adapter and scroll listener exist, so
        // results have somewhere to go. The scroll listener's loadPlaces relies on placesLoader
        // being set there; no card can scroll before the first results.
        initViews(savedInstanceState);

        // AppLog is set up only after the views, so the logging in this screen's callbacks comes
        // after it.
        AppLog.initialize(getApplicationContext());
    }

    /**
     * Only calls the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only calls the superclass.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
