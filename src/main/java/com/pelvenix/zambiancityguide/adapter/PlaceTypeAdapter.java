/*
 * Lists LocationType items as text rows showing each label, and reports a tapped row's position to
 * the abstract onItemClick, which a subclass supplies. There is a single view type, so every row
 * inflates the same layout and is bound by LocationViewHolder.
 */
package com.pelvenix.zambiancityguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuRegularTextview;
import com.pelvenix.zambiancityguide.model.LocationType;

import java.util.ArrayList;

public abstract class PlaceTypeAdapter extends RecyclerView.Adapter {

    private ArrayList<Object> items = new ArrayList<>();
    private int placeType = 2;

    /**
     * Stores the caller's list itself rather than a copy, so later changes show after the caller
     * notifies the adapter.
     */
    public PlaceTypeAdapter(Context context, ArrayList<Object> items) {
        this.items = items;
    }

    public abstract void onItemClick(int position);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Returns placeType for every position, whatever the item is.
        if (items.get(position) instanceof LocationType) {
            return placeType;
        }
        return placeType;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof LocationViewHolder) {
            final LocationViewHolder viewHolder = (LocationViewHolder) holder;
            // Items must be LocationType objects; any other type throws ClassCastException.
            final LocationType locationType = (LocationType) items.get(position);
            viewHolder.locationTypeName.setText(locationType.getLabel());
            // The position is tagged at bind time and read back in the click handler, so the
            // callback receives the row this holder was last bound to.
            viewHolder.layoutLocation.setTag(position);
            viewHolder.layoutLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = (int) viewHolder.layoutLocation.getTag();
                    onItemClick(position);
                }
            });
        } else if (holder instanceof EmptyViewHolder) {
            final EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Only placeType is mapped to a layout, which matches the single type getItemViewType
        // returns.
        if (viewType == placeType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.places_row_item_layout, parent, false);
            vh = new LocationViewHolder(v);
        }
        return vh;
    }

    /**
     * Holds the clickable row container and the label text view from places_row_item_layout.
     */
    protected class LocationViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layoutLocation;
        private UbuntuRegularTextview locationTypeName;

        public LocationViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutLocation = itemView.findViewById(R.id.layout_location);
            locationTypeName = itemView.findViewById(R.id.location_type_name);

        }
    }

    protected class EmptyViewHolder extends RecyclerView.ViewHolder {
        protected EmptyViewHolder() {
            super(null);
        }
    }
}
