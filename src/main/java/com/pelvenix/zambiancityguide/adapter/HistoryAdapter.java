/*
 * RecyclerView adapter that lists past trips, or an empty-state card, from a mixed-object list
 * that the caller supplies and that is held by reference. getItemViewType picks the layout from
 * each entry's runtime type, onCreateViewHolder inflates history_item_layout or
 * history_empty_state, and onBindViewHolder copies the entry's values into the holder. Taps on a
 * trip card reach the abstract onItemClick with the position stored at bind time, and a subclass
 * decides what happens.
 */
package com.pelvenix.zambiancityguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuMediumTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuRegularTextview;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.model.HistoryItem;
import com.pelvenix.zambiancityguide.model.ItemInfo;

import java.util.ArrayList;

public abstract class HistoryAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this initial list with the caller's list, and every count, type
     * lookup and bind reads that list.
     */
    private ArrayList<Object> items = new ArrayList<Object>();
    private ArrayList<Object> itemsAll = new ArrayList<>();

    /**
     * These are the only two codes getItemViewType returns, so onCreateViewHolder never reaches
     * its null default.
     */
    private int emptyViewType = 1;
    private int historyViewType = 2;


    public HistoryAdapter(Context context, ArrayList<Object> data){
        this.items = data;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // ItemInfo is tested first, and any unrecognised type also falls back to the empty layout,
        // whose binding casts the entry to ItemInfo. An entry that is neither ItemInfo nor
        // HistoryItem therefore throws ClassCastException when it is bound.
        if (items.get(position) instanceof ItemInfo) return emptyViewType;
        else if (items.get(position) instanceof HistoryItem) return historyViewType;
        else return emptyViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryHolder) {
            HistoryHolder historyHolder = (HistoryHolder) holder;
            HistoryItem historyItem = (HistoryItem) items.get(position);

            // The captions are fixed strings from AppConfig.Labels rather than data from the item,
            // and they are set again on each bind along with the values.
            historyHolder.labelFrom.setText(AppConfig.Labels.from);
            historyHolder.labelTo.setText(AppConfig.Labels.to);
            historyHolder.labelDistance.setText(AppConfig.Labels.distance);
            historyHolder.labelTime.setText(AppConfig.Labels.time);
            historyHolder.labelPrice.setText(AppConfig.Labels.price);
            historyHolder.routeView.setText(AppConfig.Labels.route);

            // Each value view takes the matching HistoryItem getter's string as returned, with no
            // formatting here.
            historyHolder.routeView.setText(historyItem.getRoute());
            historyHolder.conveyanceView.setText(historyItem.getConveyance());
            historyHolder.fromView.setText(historyItem.getFrom());
            historyHolder.toView.setText(historyItem.getTo());
            historyHolder.distanceView.setText(historyItem.getDistance());
            historyHolder.timeView.setText(historyItem.getTime());
            historyHolder.priceView.setText(historyItem.getPrice());

            // The listener reads the tag when the card is tapped instead of capturing a value.
            // Both the tag and the listener are replaced on every rebind, so the tap reports the
            // position from the holder's latest bind.
            historyHolder.cardView.setTag(Integer.valueOf(position));
            historyHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (Integer) historyHolder.cardView.getTag();
                    onItemClick(position);
                }
            });
        } else if (holder instanceof EmptyStateHolder) {
            EmptyStateHolder emptyHolder = (EmptyStateHolder) holder;
            // The empty-state entry supplies the title, the tagline and the drawable resource id
            // shown in history_empty_state.
            ItemInfo emptyInfo = (ItemInfo) items.get(position);
            emptyHolder.titleView.setText(emptyInfo.getTitle());
            emptyHolder.taglineView.setText(emptyInfo.getValue());
            emptyHolder.imageView.setImageResource(emptyInfo.getImageResId());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == emptyViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_empty_state, parent, false);
            viewHolder = new EmptyStateHolder(v);
        } else if(viewType == historyViewType){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item_layout, parent, false);
            viewHolder = new HistoryHolder(v);
        }

        return viewHolder;
    }

    /**
     * Actions when list item is clicked
     */
    public abstract void onItemClick( int position);

    /**
     * Holder for history_empty_state. Because taglineView is typed UbuntuRegularTextview, that
     * layout's txt_error_tagline must be that class or the assignment throws ClassCastException.
     */
    protected class EmptyStateHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private UbuntuRegularTextview taglineView;
        private ImageView imageView;
        public EmptyStateHolder(View itemView) {
            super(itemView);
            LinearLayout layout = itemView.findViewById(R.id.layout_notes_state);
            imageView = itemView.findViewById(R.id.image_empty);
            titleView = itemView.findViewById(R.id.txt_error_title);
            taglineView = itemView.findViewById(R.id.txt_error_tagline);
        }
    }

    protected class HistoryHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        /**
         * The value views and caption views are typed as the app's font text views, so the ids
         * found in the constructor must refer to views of these exact classes.
         */
        private UbuntuMediumTextview routeView, conveyanceView, fromView, toView, distanceView, timeView, priceView;
        private UbuntuRegularTextview labelFrom, labelTo, labelDistance, labelTime, labelPrice;

        public HistoryHolder(View itemView) {
            super(itemView);
               // Each field requires history_item_layout to declare that id with that view type, or
               // construction throws ClassCastException.
               cardView = itemView.findViewById(R.id.card_history);
                routeView = itemView.findViewById(R.id.txt_route);
                conveyanceView = itemView.findViewById(R.id.txt_conveyance);
                labelFrom = itemView.findViewById(R.id.label_from);
                fromView = itemView.findViewById(R.id.txt_from);
                labelTo = itemView.findViewById(R.id.label_to);
                toView = itemView.findViewById(R.id.txt_to);
                distanceView = itemView.findViewById(R.id.txt_distance);
                labelDistance = itemView.findViewById(R.id.label_distance);
                timeView = itemView.findViewById(R.id.txt_time);
                labelTime = itemView.findViewById(R.id.label_time);
                priceView = itemView.findViewById(R.id.txt_price);
                labelPrice = itemView.findViewById(R.id.label_price);
        }
    }

}
