/*
 * Builds the home feed and the tab switcher, then fills the feed from a places request. onCreate
 * reads the device's last position into AppConfig, builds the views and the adapter with a loading
 * item at the end of the feed, loads the banner, and only then asks LocalDataStore for top places
 * around that position. The answer arrives in onPlacesLoaded, which swaps the loading item for the
 * places. The adapter's click hooks open the other screens, and the favourites tab hosts a
 * Favourite fragment whose layout is only shown or hidden.
 */
package com.pelvenix.zambiancityguide.ActivityUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.zambiancityguide.FragmentUtil.Favourite;
import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.adapter.HomeFeedAdapter;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.data.LocalDataStore;
import com.pelvenix.zambiancityguide.data.PlacesCallback;
import com.pelvenix.zambiancityguide.model.EmptyRecord;
import com.pelvenix.zambiancityguide.model.Itinerary;
import com.pelvenix.zambiancityguide.model.PlaceCategory;
import com.pelvenix.zambiancityguide.model.TripPlan;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * The main screen: a home tab with the search card, the explore tiles and the recommended places,
 * and a favourites tab.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, PlacesCallback {

    private TextView titleText, homeTab, favouriteTab;
    private View homeLayout, favouriteLayout;
    private RecyclerView homeRecycler;
    private HomeFeedAdapter homeAdapter;
    /**
     * The search card's slot, the explore tiles, then the recommended places, with a loading item
     * in their place until they come.
     */
    private ArrayList<Object> items = new ArrayList<>();

    /**
     * Splash has made sure location is on. Without a last known position the configured one stands.
     */
    @SuppressLint("MissingPermission")
    private void readLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // The GPS fix is preferred; the network provider is only read when GPS has no last
        // position.
        if (location == null)
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // When neither provider has a fix, AppConfig keeps the position it already held, so the
        // request in onCreate still has coordinates.
        if (location != null) {
            AppConfig.setLatitude(String.valueOf(location.getLatitude()));
            AppConfig.setLongitude(String.valueOf(location.getLongitude()));
        }
    }

    /**
     * Requests one banner for the layout's adView.
     */
    private void loadAds() {
        AdView adView = findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.b(AppConfig.AdConstants.BANNER_AD_UNIT_ID);
        adView.loadAd(adRequest.build());
    }

    private void setupViews() {
        titleText = findViewById(R.id.txt_menu);
        titleText.setText(R.string.app_name);
        homeLayout = findViewById(R.id.layout_home);
        favouriteLayout = findViewById(R.id.layout_favourite);
        homeTab = findViewById(R.id.txt_tab_home);
        homeTab.setText(AppConfig.Labels.HOME);
        favouriteTab = findViewById(R.id.txt_tab_favourite);
        favouriteTab.setText(AppConfig.Labels.FAVOURITE_TITLE);

        // positioninChild in onExploreItemClick indexes these tiles in order, 0 tourist, 1
        // Wikipedia, 2 history, so reordering them here needs the same change there.
        ArrayList<Object> explore = new ArrayList<>();
        explore.add(new PlaceCategory(AppConfig.Labels.TOURIST_TITLE, R.drawable.tile_tourist));
        explore.add(new PlaceCategory(AppConfig.ScreenTitles.nearbyWiki, R.drawable.tile_wiki));
        explore.add(new PlaceCategory(AppConfig.Labels.HISTORY, R.drawable.tile_history));
        // HomeFeedAdapter shows the search card at position 0 whatever the item there is.
        items.add(AppConfig.Labels.PLACES);
        items.add(explore);
        // The loading item must stay last, because onPlacesLoaded drops the final entry to replace
        // it.
        items.add(new EmptyRecord());

        homeRecycler = findViewById(R.id.recycler_view_home);
        homeRecycler.setLayoutManager(new LinearLayoutManager(this));
        homeAdapter = new HomeFeedAdapter(this, items) {
            @Override
            public void onSearchClick() {
                startActivity(new Intent(BaseActivity.this, ListOfPlaces.class));
            }

            @Override
            public void onFavouriteClick(int pos) {
                Intent intent = new Intent(BaseActivity.this, PlaceDetail.class);
                // Positions 0 and 1 hold the label and the tile list, so this cast only holds when
                // the adapter raises the click for a place row.
                intent.putExtra(AppConfig.Extras.EXTRA_PLACE, (Itinerary) items.get(pos));
                startActivity(intent);
            }

            @Override
            public void onExploreItemClick(AppConfig.ExploreCategory category, int positioninParent, int positioninChild) {
                // Any child index other than 0 or 1 opens History.
                if (positioninChild == 0) {
                    Intent intent = new Intent(BaseActivity.this, SearchPlace.class);
                    intent.putExtra("IS_TOURIST", true);
                    // The tourist search uses the same text query as the home request in onCreate.
                    intent.putExtra(AppConfig.Extras.EXTRA_QUERY, AppConfig.TOURIST_QUERY);
                    startActivity(intent);
                } else if (positioninChild == 1) {
                    startActivity(new Intent(BaseActivity.this, NearbyWiki.class));
                } else {
                    startActivity(new Intent(BaseActivity.this, History.class));
                }
            }
        };
        homeRecycler.setAdapter(homeAdapter);

        // The fragment is added once; switching tabs only changes the visibility of its layout and
        // never removes it.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_favourite, new Favourite()).commit();
        homeTab.setOnClickListener(this);
        favouriteTab.setOnClickListener(this);
        // The home tab is the one visible at start.
        showTab(homeTab);
    }

    private void showTab(View tab) {
        // Any other view would hide both layouts, but only the two tabs are given this listener.
        homeLayout.setVisibility(tab == homeTab ? View.VISIBLE : View.GONE);
        favouriteLayout.setVisibility(tab == favouriteTab ? View.VISIBLE : View.GONE);
        homeTab.setBackgroundResource(tab == homeTab ? R.drawable.center_drawables_selected : R.drawable.center_drawables);
        favouriteTab.setBackgroundResource(tab == favouriteTab ? R.drawable.center_drawables_selected : R.drawable.center_drawables);
    }

    @Override
    public void onClick(View view) {
        showTab(view);
    }

    /**
     * The recommended places replace the loading item.
     */
    @Override
    public void onPlacesLoaded(ArrayList<Object> places) {
        // This relies on a single call after setupViews, when the last entry is still the loading
        // item.
        items.remove(items.size() - 1);
        items.addAll(places);
        // A full refresh, since the list both lost and gained entries.
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Must come before the request below, which reads its coordinates from AppConfig.
        readLocation();
        // Must also come before the request: the callback uses the adapter and the loading item
        // set up here.
        setupViews();
        loadAds();
        // The stored Doubles go into TripPlan as text through String.valueOf, and this activity
        // receives the result.
        new LocalDataStore(this).requestPlaces(AppConfig.RequestType.TOP_PLACES, new TripPlan(AppConfig.TOURIST_QUERY,
                String.valueOf(AppConfig.getLatitude()), String.valueOf(AppConfig.getLongitude()), null, null, this));
    }
}
