/*
 * Shows either a full photo gallery or a short strip of reviews, depending on the showLimited flag
 * given at construction. In full mode every item gets a row. A lone Photo uses a larger
 * single-image layout, and a lone ItemInfo shows a no-pictures message. In limited mode at most
 * five rows appear: Review items at positions 0 to 3 show profile pictures, a fifth Review row
 * shows a count, and an ItemInfo shows a no-reviews label. getItemViewType assigns the codes,
 * onCreateViewHolder maps each code to a layout and holder, and onBindViewHolder fills the holder
 * by its class.
 */
package com.pelvenix.zambiancityguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.zambiancityguide.MyApplication;
import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.TextviewUtil.LemonMilkTextview;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuRegularTextview;
import com.pelvenix.zambiancityguide.config.AppConfig;
import com.pelvenix.zambiancityguide.model.ItemInfo;
import com.pelvenix.zambiancityguide.places.details.Photo;
import com.pelvenix.zambiancityguide.places.Review;
import com.pelvenix.zambiancityguide.util.AppLog;
import com.makeramen.roundedimageview.RoundedImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

/**
 * Used for showing Place images and user reviews
 */
public class PlaceGalleryAdapter extends RecyclerView.Adapter {

    private ArrayList<Object> items = new ArrayList<>();
    /**
     * When true, the list is cut to five rows and shows review rows. When false, every item is a
     * photo row.
     */
    private boolean showLimited;

    /**
     * These codes pass only between getItemViewType and onCreateViewHolder. typePlaceImage is also
     * the default for items that match no rule.
     */
    private int typePlaceImage = 1, typeReviewPicture = 2,
            typeReviewText = 3, typeSingleImage = 4, typeNoReviews = 5, typeNoPictures = 6;
    private Context context;

    public PlaceGalleryAdapter(Context context, ArrayList<Object> items, boolean showLimited) {
        this.context = context;
        this.items = items;
        this.showLimited = showLimited;
    }

    @Override
    public int getItemCount() {

        // Example: with showLimited, 7 items give 5 and 3 items give 3. Without it, 7 items give
        // 7.
        int count = 0;
        if (!(showLimited)) {
            count = items.size(); //returns the ENTIRE  items arraylist

        } else {
            if (items.size() > 4) {
                // Lists of exactly 4 take the else branch and show all four.
                count = 5; //returns 5 items

            } else //when there are at most 4 items
            {
                count = items.size();
            }
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int type = typePlaceImage;
        if (!showLimited) {
            // With one row, the item's class decides: a lone Photo uses the single-image layout
            // and a lone ItemInfo uses the no-pictures layout.
            if (getItemCount() == 1 && !(items.get(position) instanceof ItemInfo)) {
                type = typeSingleImage;
            } else if (getItemCount() > 1) {
                type = typePlaceImage;
            } else if (getItemCount() == 1 && (items.get(position) instanceof ItemInfo)) {
                type = typeNoPictures;
            }
        } else {
            // Positions 0 to 3 become picture rows. Position 4 is the last row getItemCount allows
            // in limited mode, and it becomes the count row.
            if (position < 4 && items.get(position) instanceof Review) {
                type = typeReviewPicture;
            } else if (position >= 4 && items.get(position) instanceof Review) {
                type = typeReviewText;
            } else if (items.get(position) instanceof ItemInfo) {
                type = typeNoReviews;
            }
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // PlaceImageViewHolder serves both typePlaceImage and typeSingleImage, so both kinds of
        // row cast their item to Photo.
        if (holder instanceof PlaceImageViewHolder) {
            PlaceImageViewHolder placeHolder = (PlaceImageViewHolder) holder;
            Photo photo = (Photo) items.get(position);
            String imgUrl = String.format(AppConfig.UrlFormats.PLACE_PHOTO, photo.getPhotoReference());
            AppLog.log("Picture Url", imgUrl);
            RequestCreator creator = MyApplication.getImageLoader().load(imgUrl);
            creator.placeholder(AppConfig.Images.THUMBNAIL_PLACE_COVER);
            creator.into(placeHolder.placeImage);
        } else if (holder instanceof PersonImageViewHolder) {
            PersonImageViewHolder personHolder = (PersonImageViewHolder) holder;
            Review currentReview = (Review) items.get(position);
            // Loads the reviewer's profile photo by URL through Picasso, using the adapter's
            // context.
            Picasso.with(context).load(currentReview.getProfilePhotoUrl()).into(personHolder.personImage);
        } else if (holder instanceof ReviewCountViewHolder) {
            ReviewCountViewHolder reviewCountHolder = (ReviewCountViewHolder) holder;
            // This row exists only at position 4 when getItemCount is 5, so the text always reads
            // "4+", the number of picture rows before it.
            reviewCountHolder.reviewCountText.setText((getItemCount() - 1) + "+");
        } else if (holder instanceof NoReviewViewHolder)

        {
            NoReviewViewHolder noReviewHolder = (NoReviewViewHolder) holder;
            ItemInfo data = (ItemInfo) items.get(position);
            // The no-reviews row shows only the ItemInfo's label.
            noReviewHolder.noReviewText.setText(data.getLabel());
        } else if (holder instanceof NoPictureViewHolder) {
            NoPictureViewHolder noPictureHolder = (NoPictureViewHolder) holder;
            ItemInfo itemInfo = (ItemInfo) items.get(position);
            noPictureHolder.titleText.setText(itemInfo.getTitle());
            noPictureHolder.taglineText.setText(itemInfo.getValue());
            // getImageResId must be a drawable resource id. The title and value fill the two text
            // lines.
            noPictureHolder.noPictureImage.setImageResource(itemInfo.getImageResId());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each of the six codes has its own branch, so holder is set for any code getItemViewType
        // returns.
        RecyclerView.ViewHolder holder = null;

        if (viewType == typePlaceImage) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.place_picture_item_layout, parent, false);
            holder = new PlaceImageViewHolder(view);
        } else if (viewType == typeReviewPicture) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_picture_item_layout, parent, false);
            holder = new PersonImageViewHolder(view);
        } else if (viewType == typeReviewText) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_text_item_layout, parent, false);
            holder = new ReviewCountViewHolder(view);
        } else if (viewType == typeSingleImage) {
            // Same holder class as the place images but a larger layout, so binding needs no
            // separate branch.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_image_item_layout, parent, false);
            holder = new PlaceImageViewHolder(view);
        } else if (viewType == typeNoReviews) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_reviews_item_layout, parent, false);
            holder = new NoReviewViewHolder(view);
        } else if (viewType == typeNoPictures) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_picture_item_layout, parent, false);
            holder = new NoPictureViewHolder(view);
        }
        return holder;
    }

    protected class PlaceImageViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView placeImage;

        public PlaceImageViewHolder(@NonNull View itemView) {
            super(itemView);
            placeImage = itemView.findViewById(R.id.image_place);
        }
    }

    protected class PersonImageViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView personImage;

        public PersonImageViewHolder(@NonNull View itemView) {
            super(itemView);
            personImage = itemView.findViewById(R.id.image_people);
        }
    }

    /**
     * Holds the "N+" text of the fifth row in limited mode.
     */
    protected class ReviewCountViewHolder extends RecyclerView.ViewHolder {
        private LemonMilkTextview reviewCountText;

        public ReviewCountViewHolder(@NonNull View itemView) {
            super(itemView);
            reviewCountText = itemView.findViewById(R.id.txt_review_count);
        }
    }

    protected class NoReviewViewHolder extends RecyclerView.ViewHolder {
        private UbuntuRegularTextview noReviewText;

        public NoReviewViewHolder(@NonNull View itemView) {
            super(itemView);
            noReviewText = itemView.findViewById(R.id.txt_no_review);


        }
    }

    protected class NoPictureViewHolder extends RecyclerView.ViewHolder {
        private TextView taglineText;
        private TextView titleText;
        private ImageView noPictureImage; //pic is shown here

        public NoPictureViewHolder(@NonNull View itemView) {
            super(itemView);

            taglineText = itemView.findViewById(R.id.txt_error_tagline);
            titleText = itemView.findViewById(R.id.txt_error_title);
            noPictureImage = itemView.findViewById(R.id.image_no_pic);

        }
    }

}
