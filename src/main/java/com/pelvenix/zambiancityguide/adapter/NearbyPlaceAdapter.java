/*
 * Shows Itinerary items as place cards with a photo, a name line, an address line, a rating bar
 * and a rating caption, and reports taps to the abstract onItemClick with the tapped position. The
 * mode flags decide which card layout is inflated, and all three layouts are bound by the same
 * PlaceViewHolder. Photos load through the app's shared image loader from a URL built from the
 * first stop's photo reference.
 */
package com.pelvenix.zambiancityguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.zambiancityguide.MyApplication;
import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuLightTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuMediumTextview;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.places.search.PlacePhoto;
import com.pelvenix.zambiancityguide.places.model.Photo;
import com.pelvenix.zambiancityguide.util.AppLog;
import com.pelvenix.zambiancityguide.model.Itinerary;

import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public abstract class NearbyPlaceAdapter extends RecyclerView.Adapter {

    private ArrayList<Object> items = new ArrayList<>();
    private int nearbyType = 2;
    private int searchNearbyType = 1;
    private boolean searchMode;
    private boolean toDoTourismMode;
    /**
     * Kept as a field and overwritten on each bind of an itinerary with stops, so it holds only
     * the reference of the row bound most recently.
     */
    private String photoReference;
    private int toDoTourismType = 3;

    public NearbyPlaceAdapter(Context context, ArrayList<Object> items, boolean searchMode) {
        this.items = items;
        this.searchMode = searchMode;
    }

    /**
     * Leaves searchMode false, so rows use the nearby layout, as the home screen's nearby section
     * does.
     */
    public NearbyPlaceAdapter(Context context, ArrayList<Object> items) {
        this.items = items;
    }

    public abstract void onItemClick(int position);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the flags and never on the item, so every row of one adapter
        // shares the same layout.
        if (searchMode) {
            return searchNearbyType;
        } else if (toDoTourismMode) {
            return toDoTourismType;
        } else {
            if (items.get(position) instanceof Itinerary) {
                return nearbyType;
            }
        }
        return nearbyType;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PlaceViewHolder) {
            final PlaceViewHolder placeHolder = (PlaceViewHolder) holder;
            // Every item must be an Itinerary; any other type throws ClassCastException.
            final Itinerary itineraryItem = (Itinerary) items.get(position);

            // Only itineraries with at least one stop have a photo; the rest show the placeholder,
            // so a recycled row keeps no earlier image.
            if (itineraryItem.getStops().size() > 0) {
                // The first stop may be a PlacePhoto or a Photo; anything else fails the Photo
                // cast.
                if (itineraryItem.getStops().get(0) instanceof PlacePhoto) {
                    photoReference = ((PlacePhoto) itineraryItem.getStops().get(0)).getPhotoReference();
                } else {
                    photoReference = ((Photo) itineraryItem.getStops().get(0)).getPhotoReference();
                }
                // The reference fills the format slot of AppConfig.UrlFormats.PLACE_PHOTO to give
                // the image request URL.
                String url = String.format(AppConfig.UrlFormats.PLACE_PHOTO, photoReference);
                RequestCreator requestCreator = MyApplication.getImageLoader().load(url);
                // The placeholder image is shown in the view until the requested image is loaded.
                requestCreator.placeholder(AppConfig.Images.PLACEHOLDER);
                requestCreator.into(placeHolder.imagePlace);
            } else {
                MyApplication.getImageLoader().load(AppConfig.Images.PLACEHOLDER).into(placeHolder.imagePlace);
            }

            // The rating defaults to 2 stars when AppLog.isEmpty reports the start date string as
            // empty. Otherwise that string is parsed, so "4.5" gives 4.5 stars, and a non-numeric
            // string makes parseFloat throw NumberFormatException.
            float result = 2;
            if (AppLog.isEmpty(itineraryItem.getStartDate())) {
                result = 2.0f;
            } else {
                result = Float.parseFloat(itineraryItem.getStartDate());
            }

            // The name line comes from ownerId and the address line from endDate, while the
            // caption repeats the raw start date string followed by " Rating".
            placeHolder.txtPlaceName.setText(itineraryItem.getOwnerId());
            placeHolder.txtPlaceAddress.setText(itineraryItem.getEndDate());
            placeHolder.txtRating.setText(itineraryItem.getStartDate() + " Rating");
            placeHolder.ratingBar.setRating(result);
            // The position is stored as the card's tag at bind time and read back on click, so a
            // tap reports the position this holder was last bound to.
            placeHolder.cardView.setTag(position);
            placeHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = (int) placeHolder.cardView.getTag();
                    onItemClick(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == searchNearbyType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_nearby_item_layout, parent, false);
            vh = new PlaceViewHolder(v);
        } else if (viewType == nearbyType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_item_layout, parent, false);
            vh = new PlaceViewHolder(v);
        } else if (viewType == toDoTourismType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.to_do_tourism_item_layout, parent, false);
            vh = new PlaceViewHolder(v);
        }
        return vh;
    }

    protected class PlaceViewHolder extends RecyclerView.ViewHolder {
        private ImageView imagePlace;
        private UbuntuMediumTextview txtPlaceName;
        private UbuntuLightTextview txtPlaceAddress;
        private AppCompatRatingBar ratingBar;
        private UbuntuLightTextview txtRating;
        private CardView cardView;

        public PlaceViewHolder(@NonNull View itemView) {
            super(itemView);
            imagePlace = itemView.findViewById(R.id.image_place);
            txtPlaceName = itemView.findViewById(R.id.txt_place_name);
            txtPlaceAddress = itemView.findViewById(R.id.txt_place_addres);
            ratingBar = itemView.findViewById(R.id.rating);
            txtRating = itemView.findViewById(R.id.txt_rating);
            cardView = itemView.findViewById(R.id.cardview_place);
        }
    }
}
