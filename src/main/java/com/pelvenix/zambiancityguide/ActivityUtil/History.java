/*
 * Shows the user's saved history as a single-column list under a banner ad. onCreate sets the
 * layout before setupViews and loadAds, because both look up views by id. setupViews reads the
 * history rows from LocalDataStore into items. When no rows come back, it adds one placeholder
 * entry with an empty-state title, message and image. Tapping a row does nothing, and the back
 * arrow closes the screen.
 */
package com.pelvenix.zambiancityguide.ActivityUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.adapter.HistoryAdapter;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.data.LocalDataStore;
import com.pelvenix.zambiancityguide.model.ItemInfo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class History extends AppCompatActivity implements View.OnClickListener {
    private TextView titleText;
    private ImageView backButton;
    /**
     * Rows shown by HistoryAdapter; created in the constructor so setupViews can append to it.
     */
    private ArrayList<Object> items;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private HistoryAdapter adapter;
    private LocalDataStore dataLoader;

    public History() {
        items = new ArrayList<>();
    }

    private void loadAds() {
        AdView adView = findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.b(AppConfig.AdConstants.BANNER_AD_UNIT_ID);
        adView.loadAd(adRequest.build());
    }

    private void setupViews() {
        titleText = findViewById(R.id.txt_menu);
        titleText.setText(AppConfig.Labels.HISTORY);

        backButton = findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);

        dataLoader = new LocalDataStore(getApplicationContext());
        // Appends the rows returned by the RETRIEVE query on the HISTORY category; items starts
        // empty for each new activity instance.
        items.addAll(dataLoader.runQuery(AppConfig.Action.RETRIEVE, AppConfig.Category.HISTORY, null, null));

        //If there's no item in the list, shows a message
        if(items.size() <= 0)
            items.add(new ItemInfo(AppConfig.EmptyMessage.TITLE, AppConfig.EmptyMessage.MESSAGE, R.drawable.no_location));

        // A grid with span count 1 and vertical orientation behaves as a plain vertical list.
        layoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView = findViewById(R.id.recycler_view_history);
        recyclerView.setLayoutManager(layoutManager);

        // The anonymous subclass gives onItemClick an empty body, so tapping a history row has no
        // effect.
        adapter = new HistoryAdapter(getApplicationContext(), items) {
            @Override
            public void onItemClick(int position) {
            }
        };
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The back arrow is the only view registered with this listener in this class.
        if(view == backButton)
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setupViews();
        loadAds();
    }
}
