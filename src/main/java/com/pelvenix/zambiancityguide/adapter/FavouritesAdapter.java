/*
 * RecyclerView adapter that shows favourite places, or an empty-state card, from a caller-supplied
 * list of mixed objects. getItemViewType classes each entry by its runtime type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills that
 * holder from the entry. The list is held by reference, so changes the caller makes to it show up
 * once the adapter is notified. Card taps go by position to onItemClick, which a subclass must
 * implement.
 */
package com.pelvenix.zambiancityguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.zambiancityguide.MyApplication;
import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.TextviewUtil.LemonMilkTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuLightTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuRegularTextview;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.util.AppLog;
import com.pelvenix.zambiancityguide.model.EmptyRecord;
import com.pelvenix.zambiancityguide.model.ItemInfo;
import com.pelvenix.zambiancityguide.model.PlaceDetails;
import com.pelvenix.zambiancityguide.model.TripPlan;
import com.makeramen.roundedimageview.RoundedImageView;

import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public abstract class FavouritesAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this initial list with the caller's list, and every count, type
     * lookup and bind reads that list.
     */
    private ArrayList<Object> items = new ArrayList<Object>();
    private ArrayList<Object> itemsAll = new ArrayList<>();
    private ArrayList<Object> itemsTemp = new ArrayList<>();

    /**
     * These are the only two codes getItemViewType returns, so onCreateViewHolder never reaches
     * its null default.
     */
    private int emptyViewType = 1;
    private int favouriteViewType = 2;


    public FavouritesAdapter(Context context, ArrayList<Object> data){
        this.items = data;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only PlaceDetails gets the favourite card, and EmptyRecord and any unrecognised type
        // both get the empty layout. Binding that layout reads the entry as ItemInfo, so every
        // entry given the empty type must be an ItemInfo or the cast throws ClassCastException.
        if (items.get(position) instanceof EmptyRecord) return emptyViewType;
        else if (items.get(position) instanceof PlaceDetails) return favouriteViewType;
        else return emptyViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FavouriteHolder) {
            FavouriteHolder favouriteHolder = (FavouriteHolder) holder;
            PlaceDetails place = (PlaceDetails) items.get(position);

            // The rating comes from the category string. An empty string gives 2.0, and any other
            // string is parsed, so "4.5" gives 4.5. A non-numeric string throws
            // NumberFormatException.
            float rating;
            if(AppLog.isEmpty(place.getCategory())){
              rating = 2.0f;
            }else {
                rating = Float.parseFloat(place.getCategory());
            }

            favouriteHolder.nameView.setText(place.getWebsite());
            // The detail text is whatever AppLog.buildDetail returns for a TripPlan built from
            // this place's fields, with "0" and an empty string filling the first and fourth
            // arguments.
            favouriteHolder.detailView.setText(AppLog.buildDetail(new TripPlan("0", place.getImageUrl(), place.getWebsite(),
                    "", place.getCategory(), place.getHours())));
            favouriteHolder.ratingBar.setRating(rating);

            //load image
            if (!AppLog.isEmpty(place.getAddress())) {
                // Both branches end with CENTER_CROP, so every bound row crops the same way. Here
                // the scale type is only changed when it differs.
                if (favouriteHolder.imageView.getScaleType() != ImageView.ScaleType.CENTER_CROP)
                    favouriteHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The photo URL is the PLACE_PHOTO format with the address string substituted.
                // Picasso loads it asynchronously into the view and shows the launcher logo until
                // the image arrives.
                String imageUrl = String.format(AppConfig.UrlFormats.PLACE_PHOTO, place.getAddress());
                final RequestCreator imageSource = MyApplication.getImageLoader()
                        .load(imageUrl);
                imageSource.placeholder(R.mipmap.ic_launcher_logo);
                imageSource.into(favouriteHolder.imageView);
            } else {
                favouriteHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // With no address, no request is made and the no_picture drawable is set directly.
                // This also replaces any image left over from an earlier bind of this holder.
                favouriteHolder.imageView.setImageResource(R.drawable.no_picture);
            }

            // The listener reads the tag when the card is tapped instead of capturing a value.
            // Both the tag and the listener are reset on every bind, so a tap reports the position
            // from the holder's latest bind.
            favouriteHolder.cardView.setTag(Integer.valueOf(position));
            favouriteHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (Integer) favouriteHolder.cardView.getTag();
                    onItemClick(position);
                }
            });
        } else if (holder instanceof EmptyStateHolder) {
            EmptyStateHolder emptyHolder = (EmptyStateHolder) holder;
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
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_state_item_layout, parent, false);
            viewHolder = new EmptyStateHolder(v);
        } else if(viewType == favouriteViewType){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourite_item_layout, parent, false);
            viewHolder = new FavouriteHolder(v);
        }

        return viewHolder;
    }

    /**
     * Actions when list item is clicked
     */
    public abstract void onItemClick( int position);

    /**
     * Holder for the empty-state layout. Because taglineView is typed UbuntuRegularTextview, the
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

    protected class FavouriteHolder extends RecyclerView.ViewHolder {
        private RoundedImageView imageView;
        private LemonMilkTextview nameView;
        private AppCompatRatingBar ratingBar;
        private UbuntuLightTextview detailView;
        private CardView cardView;

        public FavouriteHolder(View itemView) {
            super(itemView);
            // Each field requires favourite_item_layout to declare that id with that view type, or
            // construction throws ClassCastException.
            imageView = itemView.findViewById(R.id.image_favourite);
            nameView = itemView.findViewById(R.id.txt_place_name);
            ratingBar = itemView.findViewById(R.id.rating);
            detailView = itemView.findViewById(R.id.txt_place_detail);
            cardView = itemView.findViewById(R.id.cardview_favourite);

        }
    }

}
