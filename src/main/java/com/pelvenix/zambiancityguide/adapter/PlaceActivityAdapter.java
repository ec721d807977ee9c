/*
 * Shows PlaceCategory items as tiles with a name and a local image resource, and reports a tapped
 * tile's position to the abstract onItemClick. The showAdvance flag is fixed by the constructor
 * and chooses, for every row, between a plain place tile and a card layout. The home screen's
 * top-places section uses the two-argument constructor, so it gets the plain tiles.
 */
package com.pelvenix.zambiancityguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.TextviewUtil.LemonMilkTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuRegularTextview;
import com.pelvenix.zambiancityguide.model.PlaceCategory;

import java.util.ArrayList;

public abstract class PlaceActivityAdapter extends RecyclerView.Adapter {

    private ArrayList<Object> items = new ArrayList<>();
    private int placeType = 2;
    private int advanceType = 3;
    /**
     * False unless the three-argument constructor sets it; getItemViewType reads it for each
     * position.
     */
    private boolean showAdvance;

    public PlaceActivityAdapter(Context context, ArrayList<Object> items) {
        this.items = items;
    }

    public PlaceActivityAdapter(Context context, ArrayList<Object> items, boolean showAdvance) {
        this.items = items;
        this.showAdvance = showAdvance;
    }

    public abstract void onItemClick(int position);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The result depends only on showAdvance: every row is type 3 when it is set and type 2
        // otherwise, whatever the item is.
        if (showAdvance) {
            return advanceType;
        } else {
            if (items.get(position) instanceof PlaceItemViewHolder) {
                return placeType;
            }
        }
        return placeType;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PlaceItemViewHolder) {
            final PlaceItemViewHolder placeHolder = (PlaceItemViewHolder) holder;
            // Both branches require PlaceCategory items; any other element type throws
            // ClassCastException.
            final PlaceCategory placeCategory = (PlaceCategory) items.get(position);
            placeHolder.txtPlaceName.setText(placeCategory.getName());
            // The image comes from a resource id stored on the category, so no network load is
            // involved.
            placeHolder.imagePlace.setImageResource(placeCategory.getImageResId());
            // The tag holds the position at bind time, and the click reads it back so the callback
            // gets the row this holder last showed.
            placeHolder.layoutPlace.setTag(position);
            placeHolder.layoutPlace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = (int) placeHolder.layoutPlace.getTag();
                    onItemClick(position);
                }
            });
        } else if (holder instanceof AdvanceViewHolder) {
            // The card layout binds the same two category fields into its own views and reports
            // taps in the same way as the plain tile.
            final AdvanceViewHolder advanceHolder = (AdvanceViewHolder) holder;
            final PlaceCategory placeCategory = (PlaceCategory) items.get(position);
            advanceHolder.txtActivity.setText(placeCategory.getName());
            advanceHolder.imageActivityIcon.setImageResource(placeCategory.getImageResId());
            advanceHolder.cardAdvance.setTag(position);
            advanceHolder.cardAdvance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = (int) advanceHolder.cardAdvance.getTag();
                    onItemClick(position);
                }
            });
        }
    }

    /**
     * View type 2 inflates the place tile layout and type 3 the card layout, each with its
     * matching holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == placeType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.place_item_layout, parent, false);
            vh = new PlaceItemViewHolder(v);
        } else if (viewType == advanceType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.advance_item_layout, parent, false);
            vh = new AdvanceViewHolder(v);
        }
        return vh;
    }

    /**
     * Looks up the tile's name, image and clickable container in place_item_layout.
     */
    protected class PlaceItemViewHolder extends RecyclerView.ViewHolder {
        private LemonMilkTextview txtPlaceName;
        private ImageView imagePlace;
        private RelativeLayout layoutPlace;

        public PlaceItemViewHolder(@NonNull View itemView) {
            super(itemView);
            txtPlaceName = itemView.findViewById(R.id.txt_place_name);
            imagePlace = itemView.findViewById(R.id.image_place);
            layoutPlace = itemView.findViewById(R.id.layout_place);
        }
    }

    protected class AdvanceViewHolder extends RecyclerView.ViewHolder {
        private CardView cardAdvance;
        private ImageView imageActivityIcon;
        private UbuntuRegularTextview txtActivity;

        public AdvanceViewHolder(@NonNull View itemView) {
            super(itemView);
            cardAdvance = itemView.findViewById(R.id.card_advance);
            imageActivityIcon = itemView.findViewById(R.id.image_activity_icon);
            txtActivity = itemView.findViewById(R.id.txt_activty);
        }
    }
}
