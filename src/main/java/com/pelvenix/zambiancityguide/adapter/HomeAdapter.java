/*
 * Builds the home screen list: position 0 shows a weather summary, position 1 a row of top place
 * categories, position 2 a row of nearby itineraries, and any EmptyRecord item shows a loading
 * row. A WeatherInfo item fills the weather card. An ArrayList at position 1 or 2 becomes the data
 * of a nested horizontal RecyclerView with its own adapter. Those inner adapters are rebuilt on
 * each bind and pass taps to onPlaceClick with a category and the section's position. The More
 * link calls onMoreClick, and a subclass must supply both callbacks.
 */
package com.pelvenix.zambiancityguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.TextviewUtil.LemonMilkTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuLightTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuMediumTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuRegularTextview;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.model.EmptyRecord;
import com.pelvenix.zambiancityguide.model.WeatherInfo;

import java.util.ArrayList;

import net.bohush.geometricprogressview.GeometricProgressView;

public abstract class HomeAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Replaced on every bind of the top-places row by the list stored at that position; it stays
     * empty until the first such bind.
     */
    ArrayList<Object> topPlaces = new ArrayList<>();
    private ArrayList<Object> nearbyPlaces = new ArrayList<>();
    /**
     * View type codes for the four row kinds; getItemViewType returns them and onCreateViewHolder
     * maps each one to a layout, so both must use the same values.
     */
    private int weatherType = 1;
    private int topPlacesType = 2;
    private int nearbyType = 3;
    private int progressType = 4;

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes appear after
     * the matching notify call; the context is also handed to the nested adapters and to the
     * nearby row's layout manager.
     */
    public HomeAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Called with no arguments when the More link of the top-places row is tapped.
     */
    public abstract void onMoreClick();

    /**
     * Receives the category of the tapped row, the outer position of its section (1 for top
     * places, 2 for nearby) and the index of the tapped item inside the nested list.
     */
    public abstract void onPlaceClick(AppConfig.ExploreCategory exploreCategory, int section, int position);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An EmptyRecord is checked before position, so a loading row can stand in for any
        // section; for example [WeatherInfo, EmptyRecord] gives types 1 and 4.
        if (items.get(position) instanceof EmptyRecord) {
            return progressType;
        } else {
            if (position == 0) {
                return weatherType;
            } else if (position == 1) {
                return topPlacesType;
            } else if (position == 2) {
                return nearbyType;
            }
        }
        // Non-empty items past position 2 fall back to the weather type and are then bound as
        // WeatherInfo.
        return weatherType;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof WeatherViewHolder) {
            final WeatherViewHolder weatherHolder = (WeatherViewHolder) holder;
            // The cast requires the weather-row item to be a WeatherInfo; any other type throws
            // ClassCastException.
            final WeatherInfo weatherInfo = (WeatherInfo) items.get(position);
            // Passes the condition to AppConfig.setWeatherCondition on every bind of this row, not
            // only the first.
            AppConfig.setWeatherCondition(weatherInfo.getCondition());
            weatherHolder.txtCity.setText(weatherInfo.getCity());
            // Joins condition and temperature, so a condition of Sunny and a temperature of 28
            // show "Sunny : Temperature 28".
            weatherHolder.txtTemperature.setText(weatherInfo.getCondition() + " : Temperature " + weatherInfo.getTemperature());
        } else if (holder instanceof TopPlacesViewHolder) {
            final TopPlacesViewHolder topHolder = (TopPlacesViewHolder) holder;
            // The section item is itself the list of top places; the nested adapter casts each
            // element to PlaceCategory.
            topPlaces = (ArrayList<Object>) items.get(position);
            topHolder.txtTop.setText(AppConfig.EmptyMessage.CAPTION);
            topHolder.txtPlaces.setText(AppConfig.EmptyMessage.PLACES);
            topHolder.txtMore.setText(AppConfig.EmptyMessage.MORE);
            // A new inner adapter is made on every bind and captures this section's position, so
            // tapping the third tile of the row at position 1 calls onPlaceClick(FEATURE_PLACE, 1,
            // 2).
            PlaceActivityAdapter placeActivityAdapter = topHolder.adapter = new PlaceActivityAdapter(context, topPlaces) {
                @Override
                public void onItemClick(int i) {
                    onPlaceClick(AppConfig.ExploreCategory.FEATURE_PLACE, position, i);
                }
            };
            topHolder.recyclerView.setAdapter(placeActivityAdapter);
            topHolder.layoutMore.setTag(position);
            // The listener is set again on every bind, so a recycled holder does not keep an older
            // callback.
            topHolder.layoutMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = (int) topHolder.layoutMore.getTag();
                    HomeAdapter.this.onMoreClick();
                }
            });
        } else if (holder instanceof NearbyViewHolder) {
            final NearbyViewHolder nearbyHolder = (NearbyViewHolder) holder;
            // Elements of this list must be Itinerary objects, because NearbyPlaceAdapter casts
            // each one when binding.
            nearbyPlaces = (ArrayList<Object>) items.get(position);
            nearbyHolder.txtNearbyPlaces.setText(AppConfig.EmptyMessage.NEARBY_PLACES);
            nearbyHolder.txtNearest.setText(AppConfig.EmptyMessage.CAPTION);
            // The two-argument constructor leaves search mode off, so inner rows use the nearby
            // card layout; taps report PLACE with this section's position.
            NearbyPlaceAdapter placeAdapter = nearbyHolder.adapter = new NearbyPlaceAdapter(context, nearbyPlaces) {
                @Override
                public void onItemClick(int i) {
                    onPlaceClick(AppConfig.ExploreCategory.PLACE, position, i);
                }
            };
            nearbyHolder.recyclerView.setAdapter(placeAdapter);
        } else if (holder instanceof ProgressViewHolder) {
            final ProgressViewHolder progressHolder = (ProgressViewHolder) holder;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == weatherType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_item_layout, parent, false);
            vh = new WeatherViewHolder(v);
        } else if (viewType == topPlacesType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_places_item_layout, parent, false);
            vh = new TopPlacesViewHolder(v);
        } else if (viewType == nearbyType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_places_item_layout, parent, false);
            vh = new NearbyViewHolder(v);
        } else if (viewType == progressType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_progress_item_layout, parent, false);
            vh = new ProgressViewHolder(v);

        }
        return vh;
    }

    protected class WeatherViewHolder extends RecyclerView.ViewHolder {
        private LemonMilkTextview txtCity;
        private UbuntuRegularTextview txtTemperature;

        public WeatherViewHolder(@NonNull View itemView) {
            super(itemView);
            txtCity = itemView.findViewById(R.id.txt_city);
            txtTemperature = itemView.findViewById(R.id.txt_temperature);
        }
    }

    protected class TopPlacesViewHolder extends RecyclerView.ViewHolder {
        private UbuntuLightTextview txtTop;
        private UbuntuMediumTextview txtPlaces;
        private LinearLayout layoutMore;
        private UbuntuMediumTextview txtMore;
        private RecyclerView recyclerView;
        private StaggeredGridLayoutManager layoutManager;
        private PlaceActivityAdapter adapter;

        public TopPlacesViewHolder(@NonNull View itemView) {
            super(itemView);
            // Four spans laid out horizontally give four rows of tiles that scroll sideways, so
            // eight equal tiles fill two columns.
            layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.HORIZONTAL);
            txtTop = itemView.findViewById(R.id.txt_top);
            txtPlaces = itemView.findViewById(R.id.txt_places);
            layoutMore = itemView.findViewById(R.id.layout_more);
            txtMore = itemView.findViewById(R.id.txt_more);
            recyclerView = itemView.findViewById(R.id.recycler_view_places);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    protected class NearbyViewHolder extends RecyclerView.ViewHolder {
        private UbuntuLightTextview txtNearest;
        private UbuntuMediumTextview txtNearbyPlaces;
        private RecyclerView recyclerView;
        private GridLayoutManager layoutManager;
        private NearbyPlaceAdapter adapter;

        public NearbyViewHolder(@NonNull View itemView) {
            super(itemView);
            // One span with horizontal orientation gives a single row of cards scrolling sideways,
            // built with the adapter's stored context.
            layoutManager = new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
            txtNearest = itemView.findViewById(R.id.txt_nearest);
            txtNearbyPlaces = itemView.findViewById(R.id.txt_nearby_places);
            recyclerView = itemView.findViewById(R.id.recycler_view_nearby);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Holds only the inflated loading layout; onBindViewHolder sets nothing on it.
     */
    protected class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            GeometricProgressView progressView = itemView.findViewById(R.id.progressView);
        }
    }
}
