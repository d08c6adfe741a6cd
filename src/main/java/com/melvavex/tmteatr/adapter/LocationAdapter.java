/*
 * Shows a list of Location items as clickable cards in a RecyclerView and leaves the click
 * response to a subclass through onItemClick. onCreateViewHolder inflates one row layout and wraps
 * it in a LocationHolder, whose constructor binds its views and installs the click listener.
 * onBindViewHolder passes through holdProduct, which fills title, description and a white card
 * background, then calls loadImages to have Glide fetch the thumbnail. The list is kept as given,
 * and getItemCount reads its current size.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.model.general.Location;

import java.util.List;

public abstract class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible context used for inflating rows, scoping Glide requests and reading
     * resources.
     */
    Context mContext;
    private List<Location> mLocationsList;

    protected LocationAdapter(Context c, List<Location> locations){
        this.mLocationsList = locations;
        this.mContext=c;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_location_wide, parent, false);
        return new LocationHolder(view);
    }

    /**
     * Receives the row's current adapter position, so the subclass decides what a tap on a card
     * does.
     */
    public abstract void onItemClick(int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holdProduct(holder,position);
    }

    @Override
    public int getItemCount() {
        return mLocationsList.size();
    }

    class LocationHolder extends RecyclerView.ViewHolder {

        TextView itemTitleTextView;

        TextView itemDescriptionTextView;

        ImageView itemImageView;

        View cardView;

        LocationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> {
                // getAdapterPosition gives -1 (NO_POSITION) while a row is being removed or before
                // layout settles, so such taps are dropped rather than passed on as an index.
                if (getAdapterPosition() > -1){
                    onItemClick(getAdapterPosition());
                }
            });
        }
    }
    /**
     * With a URL, Glide shows a placeholder while loading, an error image on failure, center-crops
     * and caches the transformed result on disk. With null, the no-image drawable is set at once
     * and also routed through Glide, so any request still pending on this reused ImageView from an
     * earlier bind is replaced instead of landing later.
     */
    private void loadImages(LocationHolder holder, String imageUrl){
        RequestBuilder<Drawable> builder;
        RequestOptions options;
        if (imageUrl != null){
            builder = Glide
                    .with(mContext)
                    .load(imageUrl);
            options = new RequestOptions()
                    .placeholder(R.drawable.placeholder_ratio)
                    .error(R.drawable.imageerror_small)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        }else {
            holder.itemImageView.setImageResource(R.drawable.noimage_small);
            builder = Glide
                    .with(mContext)
                    .load(R.drawable.noimage_small);
            options = new RequestOptions()
                    .centerCrop();
        }
        builder.apply(options).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(holder.itemImageView);
    }

    /**
     * The cast holds because onCreateViewHolder creates only LocationHolder. Every bind resets
     * text, image and background, since a reused holder still shows whatever its previous position
     * set.
     */
    private void holdProduct(RecyclerView.ViewHolder holder, int position){

        LocationHolder locationHolder = (LocationHolder) holder;

        Location location = mLocationsList.get(position);
        loadImages(locationHolder, location.getThumbUrl());
        locationHolder.itemTitleTextView.setText(location.getTitle());
        locationHolder.itemDescriptionTextView.setText(location.getDescription());
        locationHolder.cardView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }
}
