/*
 * Builds the home screen feed, choosing each row's layout by its position and by the class of its
 * item. Row 0 is a search card, row 1 is a horizontal grid of explore items, each later Itinerary
 * is a recommended-place card, and any other item is a progress row. getItemViewType picks the
 * type code, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the
 * holder from the shared items list. Taps go out through three abstract callbacks, so the adapter
 * is only used through a subclass. Binding requires items.get(1) to be an ArrayList, and each card
 * needs at least one stop.
 */
package com.pelvenix.zambiancityguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelvenix.zambiancityguide.MyApplication;
import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.TextviewUtil.LemonMilkTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuLightTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuMediumTextview;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.model.Itinerary;
import com.pelvenix.zambiancityguide.model.TripPlan;
import com.pelvenix.zambiancityguide.places.nearby.NearbyPhoto;
import com.pelvenix.zambiancityguide.places.search.SearchPhoto;
import com.pelvenix.zambiancityguide.util.AppLog;
import com.makeramen.roundedimageview.RoundedImageView;

import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import net.bohush.geometricprogressview.GeometricProgressView;

public abstract class HomeFeedAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the caller's own list, so the caller changes the feed by
     * editing that list and notifying the adapter.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Reassigned to row 1's list on every explore bind, and read only when the nested adapter is
     * built.
     */
    private ArrayList<Object> exploreItems = new ArrayList<>();
    /**
     * These codes pass only between getItemViewType and onCreateViewHolder, so they just need to
     * be distinct.
     */
    private int typeSearch = 1, typeExplore = 2, typeRecommended = 3,
            typeProgress = 4;


    public abstract void onSearchClick();
    /**
     * Receives the adapter position read from the card's tag, so the subclass can index its own
     * items list with it.
     */
    public abstract void onFavouriteClick(int pos);
    /**
     * positioninParent is the feed row of the explore grid, which getItemViewType fixes at 1, and
     * positioninChild is the position tapped inside the nested adapter. The category passed is
     * always PLACE.
     */
    public abstract void onExploreItemClick(AppConfig.ExploreCategory category, int positioninParent, int positioninChild);

    private String photoReference;
    private Context context;

    public HomeFeedAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The count includes rows 0 and 1. The object at row 0 is never read, but it must be there
        // so that the place items start at row 2.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: items [a, list, Itinerary, Itinerary, b] give the types 1, 2, 3, 3, 4. Progress
        // is the fallback for any row past 1 that holds no Itinerary.
        int type = typeProgress;
        // Rows 0 and 1 are typed by position alone, whatever objects sit there.
        if (position == 0) {
            type = typeSearch;
        } else if (position == 1) {
            type = typeExplore;
        } else if (items.get(position) instanceof Itinerary) {
            type = typeRecommended;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class, which onCreateViewHolder fixed from the type code
        // for this row.
        if (holder instanceof SearchViewHolder) {
            SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
            // The listener is replaced on each bind and only forwards the tap to onSearchClick.
            searchViewHolder.searchCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSearchClick();
                }
            });
        } else if (holder instanceof FavouriteViewHolder) {

            FavouriteViewHolder favouriteViewHolder = (FavouriteViewHolder) holder;
                         // This holder is created only for rows that getItemViewType found to hold
                         // an Itinerary, so the cast matches.
                         Itinerary place = (Itinerary) items.get(position);


                        // falls back to a rating of 2 when no value is present
                        float rating = AppLog.isEmpty(place.getStartDate()) ? 2f : Float.parseFloat(place.getStartDate());


                          favouriteViewHolder.nameText.setText(place.getOwnerId());

                        // The detail text comes from AppLog.buildDetail over a TripPlan built from
                        // this itinerary's weather, owner id, start date and season, with "0" and
                        // "" in the other two slots.
                        String detail = AppLog.buildDetail(new TripPlan("0", place.getWeather(), place.getOwnerId(), "", place.getStartDate(), place.getSeason()));
                          favouriteViewHolder.detailText.setText(detail);
                        favouriteViewHolder.ratingBar.setRating(rating);
                        List<?> photos = place.getStops();

                        // The cover comes from the first stop. The stop list must be non-empty,
                        // and its first entry must be a NearbyPhoto or a SearchPhoto, or the
                        // SearchPhoto cast throws.
                        // photoReference is a single field that every bind overwrites, so it holds
                        // only the last card's reference.
                        photoReference = photos.get(0) instanceof NearbyPhoto ? ((NearbyPhoto) photos.get(0)).getPhotoReference() : ((SearchPhoto) photos.get(0)).getPhotoReference();


                        String imgUrl = String.format(AppConfig.UrlFormats.PLACE_PHOTO, photoReference);
                        // Example: a start date of "4.5" gives 4.5 stars and "(4.5)", and an empty
                        // one gives 2 stars and "(2.0)". A non-empty start date that is not a
                        // number makes Float.parseFloat throw NumberFormatException.
                        favouriteViewHolder.ratingText.setText("(" + rating + ")");
                        // Loads through the app-wide image loader. The placeholder shows in the
                        // card's image until the photo arrives.
                        RequestCreator creator = MyApplication.getImageLoader().load(imgUrl);
                        creator.placeholder(AppConfig.Images.THUMBNAIL_PLACE_COVER);
                        creator.into(favouriteViewHolder.imageView);
                        // The position is stored on the card at each bind, and the listener reads
                        // it at click time, so the click reports the row this holder currently
                        // shows.
                        favouriteViewHolder.cardView.setTag(position);
                        favouriteViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = ((Integer) favouriteViewHolder.cardView.getTag()).intValue();
                                onFavouriteClick(pos);
                            }
                        });


        } else if (holder instanceof ExploreViewHolder) {


            ExploreViewHolder exploreViewHolder = (ExploreViewHolder) holder;
            // Row 1's object must be an ArrayList. Its elements become the data of the nested
            // grid.
            exploreItems = (ArrayList<Object>) items.get(position);


            // The section labels are fixed strings and are set again on every bind.
            exploreViewHolder.nearbyPlacesText.setText("Places");
            exploreViewHolder.nearestText.setText("Explore Top");
            exploreViewHolder.activitiesText.setText("Attractions");
            exploreViewHolder.recommendedText.setText("Tourist");
            // A new nested adapter is built and attached on every bind of row 1. Its onItemClick
            // passes the feed row and the child position on to onExploreItemClick.
            exploreViewHolder.exploreAdapter = new PlaceActivityAdapter(context, exploreItems, true) {
                @Override
                public void onItemClick(int pos) {
                    onExploreItemClick(AppConfig.ExploreCategory.PLACE, position, pos);
                }
            };
            exploreViewHolder.exploreRecyclerView.setAdapter(exploreViewHolder.exploreAdapter);
        } else if (holder instanceof ProgressViewHolder) {
            // Nothing is bound here. The row shows its layout as inflated.
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns only the four codes tested below, so one branch always assigns
        // holder.
        RecyclerView.ViewHolder holder = null;

        if (viewType == typeSearch) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_layout, parent, false);
            holder = new SearchViewHolder(view);
        } else if (viewType == typeRecommended) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommended_activities_item_layout, parent, false);
            holder = new FavouriteViewHolder(view);
        } else if (viewType == typeExplore) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_item_layout, parent, false);
            holder = new ExploreViewHolder(view);
        } else if (viewType == typeProgress) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_progress_item_layout, parent, false);
            holder = new ProgressViewHolder(view);
        }

        return holder;
    }

    protected class SearchViewHolder extends RecyclerView.ViewHolder {
        private CardView searchCardView;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            searchCardView = itemView.findViewById(R.id.cardview_search);
        }
    }

    /**
     * Views of one recommended-place card, looked up once when the holder is created and refilled
     * on every bind.
     */
    protected class FavouriteViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView imageView;
        private LemonMilkTextview nameText;
        private AppCompatRatingBar ratingBar;
        private UbuntuLightTextview detailText;
        private CardView cardView;
        private TextView ratingText;

        public FavouriteViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_favourite);
            nameText = itemView.findViewById(R.id.txt_place_name);
            ratingBar = itemView.findViewById(R.id.rating);
            detailText = itemView.findViewById(R.id.txt_place_detail);
            cardView = itemView.findViewById(R.id.cardview_favourite);
            ratingText = itemView.findViewById(R.id.txt_rating);



        }
    }

    protected class ExploreViewHolder extends RecyclerView.ViewHolder {
        private UbuntuMediumTextview nearbyPlacesText;
        private UbuntuLightTextview nearestText;
        private UbuntuLightTextview recommendedText;
        private UbuntuMediumTextview activitiesText;
        private RecyclerView exploreRecyclerView;
        /**
         * Each holder builds its own two-row horizontal staggered grid, because one layout manager
         * can serve only one RecyclerView.
         */
        private StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        private PlaceActivityAdapter exploreAdapter;

        public ExploreViewHolder(@NonNull View itemView) {
            super(itemView);
            nearestText = itemView.findViewById(R.id.txt_nearest);
            nearbyPlacesText = itemView.findViewById(R.id.txt_nearby_places);
            recommendedText = itemView.findViewById(R.id.txt_recommended);
            activitiesText = itemView.findViewById(R.id.txt_activities);
            exploreRecyclerView = itemView.findViewById(R.id.recycler_view_explore);
            // The layout manager is attached once here, so a rebind only swaps the adapter.
            exploreRecyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Holder for the rows past 1 that hold no Itinerary. progressView is looked up but not changed
     * by this adapter.
     */
    protected class ProgressViewHolder extends RecyclerView.ViewHolder {
        private GeometricProgressView progressView;

        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            progressView = itemView.findViewById(R.id.progressView);
        }
    }

}
