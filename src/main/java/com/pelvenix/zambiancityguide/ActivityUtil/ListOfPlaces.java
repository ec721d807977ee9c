/*
 * Lists the kinds of places the user can search for and lets them narrow the list by a typed
 * keyword. loadPlaces must run before setupViews. It fills places by reflection over
 * AppConfig.PlaceNames and copies them into allPlaces, which keeps the full set. places is the
 * list the adapter displays. filterPlaces and the close button rebuild it in place from allPlaces,
 * then notify the adapter. Tapping a row opens SearchPlace with that place type's value as the
 * query.
 */
package com.pelvenix.zambiancityguide.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.adapter.PlaceTypeAdapter;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.model.LocationType;
import com.pelvenix.zambiancityguide.util.AppLog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ListOfPlaces extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {

    private TextView titleText;
    private ImageView backButton, closeButton;
    private EditText searchBox;
    /**
     * places is the visible list bound to the adapter; allPlaces is the unfiltered copy used to
     * rebuild it.
     */
    private ArrayList<Object> places, allPlaces;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private PlaceTypeAdapter adapter;

    public ListOfPlaces() {
        places = new ArrayList<>();
        allPlaces =  new ArrayList<>();
    }

    /**
     * Matches case-insensitively by substring on each label, so keyword "BAN" keeps a label
     * "Bank"; an empty keyword keeps every entry. It clears and refills the same list object, so
     * the adapter still points at it.
     */
    private void filterPlaces(String keyword) {
        places.clear();

        for(int i=0; i<allPlaces.size(); i++) {
            // The cast holds because loadPlaces adds only LocationType objects to allPlaces.
            LocationType type = (LocationType) allPlaces.get(i);
            if(type.getLabel().toLowerCase().contains(keyword.toLowerCase()))
                places.add(type);
        }

        adapter.notifyDataSetChanged();
    }

    private void loadAds() {
        AdView adView = findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.b(AppConfig.AdConstants.BANNER_AD_UNIT_ID);
        adView.loadAd(adRequest.build());
    }

    private void loadPlaces() {
        // field.get below reads each field's value from this instance.
        AppConfig.PlaceNames names = new AppConfig.PlaceNames();
        Class clazz = AppConfig.PlaceNames.class;
        // getDeclaredFields returns fields in no guaranteed order, so the list order follows
        // whatever the runtime returns.
        for(Field field: clazz.getDeclaredFields()) {
            try {
                // Only String fields become entries; fields of any other type are skipped.
                if(field.getType().equals(String.class)) {
                    String rawName = field.getName();
                    // Underscores become spaces, so a field named BUS_STATION gives "BUS STATION".
                    // That text is lower-cased and passed to AppLog.toLabel for the displayed
                    // label, and the field's value is stored as the query.
                    String modName = rawName.replaceAll("_", " ");

                    AppLog.log("Name of Place", field.getName() + " " + modName);

                    places.add(new LocationType(AppLog.toLabel(modName.toLowerCase()), (String) field.get(names)));
                }
            } catch (IllegalAccessException exception) {
                exception.printStackTrace();
            }
        }
        // Keeps the full list so filtering and the close button can restore it.
        allPlaces.addAll(places);
    }


    private void setupViews() {
        titleText = findViewById(R.id.txt_menu);
        titleText.setText(AppConfig.Labels.PLACES);

        backButton = findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);

        ImageView searchImage = findViewById(R.id.img_search);
        closeButton = findViewById(R.id.img_close);

        searchBox = findViewById(R.id.edit_search);

        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView = findViewById(R.id.recycler_view_places);
        recyclerView.setLayoutManager(layoutManager);

        // places.get(position) reads the currently filtered list, which is what the adapter is
        // showing.
        adapter = new PlaceTypeAdapter(this, places) {
            @Override
            public void onItemClick(int position) {
                LocationType type = (LocationType) places.get(position);
                Intent intent =  new Intent(ListOfPlaces.this, SearchPlace.class);
                // SearchPlace receives the field's value, not the displayed label.
                intent.putExtra(AppConfig.Extras.EXTRA_QUERY, type.getValue());
                startActivity(intent);
            }
        };
        recyclerView.setAdapter(adapter);



        backButton.setOnClickListener(this);
        searchBox.setOnEditorActionListener(this);
        searchBox.addTextChangedListener(this);
        closeButton.setOnClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_places);
        loadPlaces();
        setupViews();
        loadAds();
    }

    @Override
    public void onClick(View view) {
        if(view == backButton)
            finish();

        // Resets the search: hides the button, empties the box and restores the full list. Setting
        // null text triggers onTextChanged with blank text, so the button stays hidden.
        if(view == closeButton) {
            closeButton.setVisibility(View.GONE);
            places.clear();
            searchBox.setText(null);
            places.addAll(allPlaces);

            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Filtering runs only when the keyboard's search action fires, not on every keystroke.
        // Returning true consumes that action, and other actions return false.
        if(actionId == EditorInfo.IME_ACTION_SEARCH) {
            filterPlaces(textView.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Shows the close button once the text is non-blank. Nothing here hides it again; only the
        // close click does.
        if(!AppLog.isBlank(charSequence.toString()))
            closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
