/*
 * Displays a list of reviews passed in by the launching Intent, under a banner ad. setupViews
 * replaces the empty list made in the constructor with the serialized list from the REVIEWS extra
 * and gives it to ReviewListAdapter, so the caller must put that extra. onCreate sets the layout
 * before setupViews and loadAds look up their views. The back arrow finishes the activity.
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
import com.pelvenix.zambiancityguide.adapter.ReviewListAdapter;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ListOfReviews extends AppCompatActivity implements View.OnClickListener {

    private TextView titleText;
    private ImageView backButton;
    private ArrayList<Object> reviews;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private ReviewListAdapter adapter;

    public ListOfReviews() {
        reviews = new ArrayList<>();
    }

    private void loadAds() {
        AdView adView = findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.b(AppConfig.AdConstants.BANNER_AD_UNIT_ID);
        adView.loadAd(adRequest.build());
    }

    @SuppressWarnings("unchecked")
    private void setupViews() {
        // The Serializable extra is cast to a raw ArrayList without checking element types, which
        // is why the unchecked warning is suppressed. This assignment replaces the list created in
        // the constructor.
        reviews = (ArrayList) getIntent().getSerializableExtra(AppConfig.Extras.REVIEWS);

        titleText = findViewById(R.id.txt_menu);
        titleText.setText(AppConfig.Labels.REVIEWS);

        backButton = findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);

        // One column in vertical orientation makes the grid a simple list.
        layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView = findViewById(R.id.recycler_view_reviews);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ReviewListAdapter(this, reviews);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_reviews);
        setupViews();
        loadAds();
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener.
        if(view == backButton)
            finish();
    }
}
