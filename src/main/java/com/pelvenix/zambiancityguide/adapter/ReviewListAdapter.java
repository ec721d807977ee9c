/*
 * Lists reviews in a RecyclerView, one card per Review with the author name, a star rating,
 * expandable text and the profile photo. getItemViewType gives Review items the typeReviewDetail
 * code, onCreateViewHolder inflates review_detail_item_layout for that code, and onBindViewHolder
 * fills the card from the Review at that position.
 */
package com.pelvenix.zambiancityguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvenix.zambiancityguide.R;
import com.pelvenix.zambiancityguide.TextviewUtil.ExpandableTextView;
import com.pelvenix.zambiancityguide.TextviewUtil.UbuntuMediumTextview;
import com.pelvenix.zambiancityguide.places.Review;
import com.makeramen.roundedimageview.RoundedImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ReviewListAdapter extends RecyclerView.Adapter {

    private ArrayList<Object> items = new ArrayList<>();
    /**
     * typeReviewDetail is the code for Review items and typeReview is the default for anything
     * else. A holder is built only for typeReviewDetail, so the items must be Review objects.
     */
    private int typeReview = 1, typeReviewDetail = 2;

    private Context context;

    /**
     * Keeps the caller's list by reference, so the caller updates the list by editing it and
     * notifying the adapter.
     */
    public ReviewListAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = typeReview;
        if (items.get(position) instanceof Review) {
            type = typeReviewDetail;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReviewViewHolder) {
            ReviewViewHolder reviewViewHolder = (ReviewViewHolder) holder;
            Review currentReview = (Review) items.get(position);
            // intValue drops any fraction, so a rating of 4.7 shows as 4 stars.
            reviewViewHolder.ratingBar.setRating(currentReview.getRating().intValue());
            reviewViewHolder.nameText.setText(currentReview.getAuthorName());
            reviewViewHolder.descriptionText.setText(currentReview.getText());
            // Loads the profile photo by URL through Picasso into the rounded image view.
            Picasso.with(context).load(currentReview.getProfilePhotoUrl()).into(reviewViewHolder.personImage);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == typeReviewDetail) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_detail_item_layout, parent, false);
            holder = new ReviewViewHolder(view);
        }
        return holder;
    }

    /**
     * Views of one review card, looked up once and refilled on every bind.
     */
    protected class ReviewViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView personImage;
        private UbuntuMediumTextview nameText;
        private AppCompatRatingBar ratingBar;
        private ExpandableTextView descriptionText;

        public ReviewViewHolder(@NonNull View itemView) {
            super(itemView);
            personImage = itemView.findViewById(R.id.image_people);
            nameText = itemView.findViewById(R.id.txt_person_name);
            ratingBar = itemView.findViewById(R.id.rating);
            descriptionText = itemView.findViewById(R.id.txt_review_desc);
        }
    }

}
