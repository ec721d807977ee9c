/*
 * Shows one place and lets the user keep it as a favourite. onCreate reads the Itinerary extra,
 * builds the views and two horizontal galleries over the photos and reviews lists, checks the
 * favourites table for the place, and then requests the full details with a progress dialog.
 * onPlacesLoaded refills both lists. The favourite button writes or deletes a row in the table and
 * flips the flag that styles the button. The Itinerary's fields carry data other than their names
 * suggest, as the comments below trace.
 */
package com.pelvenix.zambiancityguide.ActivityUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.RingProgressDialog;

import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.adapter.PlaceGalleryAdapter;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.data.LocalDataStore;
import com.pelvenix.zambiancityguide.data.PlacesCallback;
import com.pelvenix.zambiancityguide.model.HistoryItem;
import com.pelvenix.zambiancityguide.model.ItemInfo;
import com.pelvenix.zambiancityguide.model.Itinerary;
import com.pelvenix.zambiancityguide.model.PlaceDetails;
import com.pelvenix.zambiancityguide.model.TripPlan;
import com.pelvenix.zambiancityguide.places.Review;
import com.pelvenix.zambiancityguide.places.model.Photo;
import com.pelvenix.zambiancityguide.util.AppLog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * A place's details from the Itinerary it is opened with: name, address and rating at once, then
 * its photos and reviews from the details request, and a button that stores or removes it as a
 * favourite.
 */
public class PlaceDetail extends AppCompatActivity implements View.OnClickListener, PlacesCallback {

    /**
     * The place as received; its created-at value is the place id, used for the detail request and
     * as the favourites key.
     */
    private Itinerary place;
    private LocalDataStore dataStore;
    private ImageView backButton;
    private Button favouriteButton;
    private View reviewsLayout;
    /**
     * Both lists are shared with their adapters, so they are changed in place and never
     * reassigned.
     */
    private ArrayList<Object> photos = new ArrayList<>();
    private ArrayList<Object> reviews = new ArrayList<>();
    private PlaceGalleryAdapter photoAdapter, reviewAdapter;
    /**
     * True when a favourites row exists for this place; set by the lookup in onCreate and flipped
     * by each toggle.
     */
    private boolean favourite;

    private void loadAds() {
        AdView adView = findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.b(AppConfig.AdConstants.BANNER_AD_UNIT_ID);
        adView.loadAd(adRequest.build());
    }

    /**
     * Both galleries scroll sideways; the callers do not use the returned view.
     */
    private RecyclerView gallery(int id, PlaceGalleryAdapter adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    private void setupViews() {
        ((TextView) findViewById(R.id.txt_menu)).setText(place.getOwnerId());
        backButton = findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txt_place_name)).setText(place.getOwnerId());
        ((TextView) findViewById(R.id.txt_place_addres)).setText(place.getEndDate());
        // The start date carries the rating text; without one the bar shows 2, as on the cards.
        float rating = AppLog.isEmpty(place.getStartDate()) ? 2f : Float.parseFloat(place.getStartDate());
        ((AppCompatRatingBar) findViewById(R.id.rating)).setRating(rating);
        ((TextView) findViewById(R.id.txt_rating)).setText("(" + rating + ")");
        ((TextView) findViewById(R.id.txt_photos)).setText(AppConfig.Labels.PHOTOS);
        ((TextView) findViewById(R.id.txt_reviews)).setText(AppConfig.Labels.REVIEWS);

        // The two adapters differ only in the boolean flag: false for photos, true for reviews.
        photoAdapter = new PlaceGalleryAdapter(this, photos, false);
        reviewAdapter = new PlaceGalleryAdapter(this, reviews, true);
        gallery(R.id.recycler_view_photos, photoAdapter);
        gallery(R.id.recycler_view_reviews, reviewAdapter);
        reviewsLayout = findViewById(R.id.layout_reviews);
        favouriteButton = findViewById(R.id.btn_favourite);

        // All three clicks go to onClick, which tells them apart by identity.
        backButton.setOnClickListener(this);
        reviewsLayout.setOnClickListener(this);
        favouriteButton.setOnClickListener(this);
    }

    private void showFavourite() {
        // A saved place shows the remove label in white on light blue; an unsaved one shows the
        // add label in dark text on light grey.
        favouriteButton.setText(favourite ? AppConfig.Labels.REMOVE_FAVOURITE : AppConfig.Labels.ADD_FAVOURITE);
        favouriteButton.setTextColor(favourite ? Color.WHITE : getResources().getColor(R.color.textDark));
        favouriteButton.setBackgroundColor(favourite ? getResources().getColor(R.color.lightBlue) : Color.LTGRAY);
    }

    /**
     * The first photo's reference, from the details once they are in, else from the place.
     */
    private String photoReference() {
        // A copy, so that appending the place's stops does not change the list the photo gallery
        // draws.
        ArrayList<Object> all = new ArrayList<>(photos);
        // Before the details arrive, photos is empty and the place's own stops decide; afterwards
        // a detail photo comes first. Empty items are not Photos and are passed over.
        if (place.getStops() != null)
            all.addAll(place.getStops());
        for (Object photo : all)
            if (photo instanceof Photo)
                return ((Photo) photo).getPhotoReference();
        // With no photo anywhere, the stored reference is empty.
        return "";
    }

    /**
     * Stores the place with the fields the favourites list reads back: phone the place id,
     * website the name, category the rating, address the photo reference, description the
     * address, image url and hours the two parts of the detail line.
     */
    private void toggleFavourite() {
        // Delete matches on the place id alone, wrapped in a HistoryItem. The insert's arguments
        // land in the columns QueryExecutor reads back in the same order: photoReference() in
        // address, created-at in place_id, owner id in website, season in hours, start date in
        // category, weather in image_url, end date in description, and min and max price in
        // latitude and longitude.
        if (favourite)
            dataStore.runQuery(AppConfig.Action.DELETE, AppConfig.Category.FAVOURITE, null, new HistoryItem(place.getCreatedAt()));
        else
            dataStore.runQuery(AppConfig.Action.INSERT, AppConfig.Category.FAVOURITE, new PlaceDetails(null, photoReference(),
                    place.getCreatedAt(), place.getOwnerId(), place.getSeason(), place.getStartDate(), place.getWeather(),
                    place.getEndDate(), place.getMinPrice(), place.getMaxPrice()), null);
        // The flag flips without reading the table back.
        favourite = !favourite;
        showFavourite();
    }

    @Override
    public void onClick(View view) {
        // These are separate ifs, but a view can match at most one of them.
        if (view == backButton)
            finish();
        if (view == favouriteButton)
            toggleFavourite();
        // The first entry is a Review only after real reviews have loaded; an empty list or the
        // empty item does nothing.
        if (view == reviewsLayout && !reviews.isEmpty() && reviews.get(0) instanceof Review) {
            Intent intent = new Intent(this, ListOfReviews.class);
            // The whole ArrayList goes as a Serializable extra.
            intent.putExtra(AppConfig.Extras.REVIEWS, reviews);
            startActivity(intent);
        }
    }

    /**
     * The details come as one Itinerary, its photos as stops and its reviews as notes. Either list
     * left empty shows its empty item.
     */
    @Override
    public void onPlacesLoaded(ArrayList<Object> details) {
        // Clearing first keeps repeated callbacks from stacking results.
        photos.clear();
        reviews.clear();
        if (!details.isEmpty()) {
            // Only the first entry is read. Its stops and notes must not be null here, since
            // addAll throws NullPointerException on a null collection.
            Itinerary detail = (Itinerary) details.get(0);
            photos.addAll(detail.getStops());
            reviews.addAll(detail.getNotes());
        }
        // An empty list always gets one ItemInfo, so each gallery always has an item to draw.
        if (photos.isEmpty())
            photos.add(new ItemInfo(AppConfig.EmptyMessage.NO_PICTURES_TITLE, AppConfig.EmptyMessage.NO_PICTURES_TEXT, R.drawable.no_picture));
        if (reviews.isEmpty())
            reviews.add(new ItemInfo(AppConfig.EmptyMessage.NO_REVIEWS));
        photoAdapter.notifyDataSetChanged();
        reviewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_detail);
        // Must come first: setupViews and every step after it read place.
        place = (Itinerary) getIntent().getSerializableExtra(AppConfig.Extras.EXTRA_PLACE);
        dataStore = new LocalDataStore(this);
        setupViews();
        loadAds();
        // A SINGLE lookup keyed by the place id; any row returned counts as saved.
        favourite = !dataStore.runQuery(AppConfig.Action.SINGLE, AppConfig.Category.FAVOURITE,
                new PlaceDetails(place.getCreatedAt(), 0), null).isEmpty();
        // Runs after setupViews, which found the button.
        showFavourite();
        // Min and max price fill the slots where the home request passes latitude and longitude,
        // and the favourite insert stores them in the latitude and longitude columns too.
        dataStore.requestPlaces(AppConfig.RequestType.PLACE_DETAIL, new TripPlan(place.getCreatedAt(),
                String.valueOf(place.getMinPrice()), String.valueOf(place.getMaxPrice()),
                new RingProgressDialog.Builder(this).build(), this));
    }
}
