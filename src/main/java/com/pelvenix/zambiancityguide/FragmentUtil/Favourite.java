/*
 * Shows the user's favourites in a one-column list loaded from LocalDataStore, with a search box
 * that narrows it. onResume reloads favourites into items and keeps an unfiltered copy in
 * allItems. filter rebuilds items from allItems, and the close icon clears the search and reruns
 * onResume to restore the full list. With no favourites, items holds a single ItemInfo placeholder
 * instead of PlaceDetails, and filter checks for it before casting. Tapping a row turns its
 * PlaceDetails into an Itinerary and opens PlaceDetail.
 */
package com.pelvenix.zambiancityguide.FragmentUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.zambiancityguide.ActivityUtil.PlaceDetail;
import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.adapter.FavouritesAdapter;
import com.pelvenix.zambiancityguide.config.AppConfig.Action;
import com.pelvenix.zambiancityguide.config.AppConfig.AdConstants;
import com.pelvenix.zambiancityguide.config.AppConfig.Category;
import com.pelvenix.zambiancityguide.config.AppConfig.EmptyMessage;
import com.pelvenix.zambiancityguide.config.AppConfig.Extras;
import com.pelvenix.zambiancityguide.config.AppConfig.Labels;
import com.pelvenix.zambiancityguide.data.LocalDataStore;
import com.pelvenix.zambiancityguide.model.ItemInfo;
import com.pelvenix.zambiancityguide.model.Itinerary;
import com.pelvenix.zambiancityguide.model.PlaceDetails;
import com.pelvenix.zambiancityguide.util.AppLog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Favourite extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {

    private RecyclerView recyclerView;
    /**
     * Row clicks read from this list. It is cleared and refilled in place rather than replaced,
     * and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Unfiltered favourites from the last onResume. It never holds the placeholder because it is
     * copied before the placeholder is added, so filter can cast every entry to PlaceDetails.
     */
    private ArrayList<Object> allItems = new ArrayList<>();
    private LocalDataStore database;
    private FavouritesAdapter adapter;
    private GridLayoutManager layoutManager;
    private TextView menuText;
    private ImageView backImage;
    private EditText searchEdit;
    private ImageView closeImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_favourite, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and the adapter are built here so they exist before onResume fills items and
        // notifies the adapter.
        setupViews(view);
        setupAd(view);
    }

    private void setupAd(View view) {
        AdView adView = view.findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.b(AdConstants.BANNER_AD_UNIT_ID);
        adView.loadAd(adRequestBuilder.build());
        adView.setVisibility(View.GONE);
    }

    private void setupViews(View view) {
        database = new LocalDataStore(getActivity());

        menuText = view.findViewById(R.id.txt_menu);
        menuText.setText(Labels.FAVOURITE_TITLE);
        backImage = view.findViewById(R.id.image_back);
        backImage.setVisibility(View.GONE);
        closeImage = view.findViewById(R.id.img_close);
        searchEdit = view.findViewById(R.id.edit_search);

        // A span count of 1 with vertical orientation gives a single-column list.
        layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView = view.findViewById(R.id.recycler_view_favourite);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FavouritesAdapter(getActivity(), items) {
            @Override
            public void onItemClick(int position) {
                PlaceDetails placeDetails = (PlaceDetails) items.get(position);
                // Builds an Itinerary from the favourite's fields so PlaceDetail gets it under
                // Extras.EXTRA_PLACE.
                Itinerary itinerary = new Itinerary("0",
                        placeDetails.getPhone(),
                        placeDetails.getWebsite(),
                        placeDetails.getDescription(),
                        placeDetails.getCategory(),
                        placeDetails.getLatitude(),
                        placeDetails.getLongitude(),
                        false, null,
                        placeDetails.getImageUrl(),
                        placeDetails.getHours());
                Intent intent = new Intent(getActivity(), PlaceDetail.class);
                intent.putExtra(Extras.EXTRA_PLACE, itinerary);
                startActivity(intent);
            }
        };
        recyclerView.setAdapter(adapter);
        // onClick only acts on closeImage, so backImage, hidden above, has no effect when tapped.
        backImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
        searchEdit.addTextChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        items.clear();
        // Reloads on every resume, so changes made to favourites elsewhere are picked up.
        items.addAll(database.runQuery(Action.RETRIEVE, Category.FAVOURITE, null, null));
        allItems.clear();
        allItems.addAll(items);
        // With zero rows loaded, one ItemInfo placeholder is shown. It goes only into items, not
        // allItems.
        if (items.size() <= 0) {
            items.add(new ItemInfo(EmptyMessage.NO_FAVOURITE_TITLE, EmptyMessage.NO_FAVOURITE_TEXT, R.drawable.no_favourite));
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onClick(View v) {
        if (v == closeImage) {
            closeImage.setVisibility(View.GONE);
            // Clearing the text and then calling onResume reloads the full list from the database
            // rather than from allItems.
            searchEdit.setText(null);
            onResume();
        }
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Filtering runs only on the keyboard's search action. Returning true consumes it, and
        // other actions get default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            filter(v.getText().toString());
            return true;
        }
        return false;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The close icon appears once the text is non-empty. Only tapping it hides it again.
        if (!AppLog.isEmpty(s.toString())) {
            closeImage.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
    private void filter(String text) {
        // Nothing to filter while the empty-state placeholder is shown
        if (items.size() > 0) {
            if (items.get(0) instanceof ItemInfo) {
                return;
            }
        }
        // If an earlier search left items empty, the placeholder check passes and filtering
        // restarts from allItems.
        items.clear();
        for (int i = 0; i < allItems.size(); i++) {
            PlaceDetails placeDetails = (PlaceDetails) allItems.get(i);
            // Case-insensitive substring match on getWebsite(). For example, text "Zoo" keeps an
            // entry whose value is "city zoo", and empty text keeps every entry, since any string
            // contains "".
            if (placeDetails.getWebsite().toLowerCase().contains(text.toLowerCase())) {
                items.add(placeDetails);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
