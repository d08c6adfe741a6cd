/*
 * Shows a list of shows as cards with an image, title, a description or location line, and the
 * latest event date. Row taps and buy-ticket taps are passed as adapter positions to two abstract
 * callbacks that a subclass implements. The hideButton flag, fixed at construction, picks which of
 * two row layouts is inflated. Images are loaded through Glide, and a local fallback drawable is
 * used when a show has no thumbnail url.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.model.general.Show;
import com.melvavex.tmteatr.utils.AppUtils;

import java.util.List;

public abstract class ShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    boolean hideButton;
    private List<Show> mShowList;

    /**
     * hideButton defaults to false, so this constructor always inflates the wide layout.
     */
    protected ShowAdapter(Context context, List<Show> shows) {
        this.mShowList = shows;
        this.mContext = context;
        hideButton = false;
    }
    protected ShowAdapter(Context context, List<Show> shows, boolean hideButton) {
        this.mShowList = shows;
        this.mContext = context;
        this.hideButton = hideButton;
    }

    class ShowHolder extends RecyclerView.ViewHolder {
        TextView itemTitleTextView;
        TextView itemDescriptionTextView;
        TextView eventDateTextView;
        ImageView itemImageView;
        Button buyTicketButton;
        View cardView;

        ShowHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Listeners are attached once per holder and read the position at tap time, so a
            // reused holder reports its current row. NO_POSITION (-1), returned while the row is
            // being removed or rebound, is skipped.
            view.setOnClickListener(v -> {
                if (getAdapterPosition() > -1)
                    onItemClick(getAdapterPosition());
            });
            buyTicketButton.setOnClickListener(v -> {
                // This passes whatever getAdapterPosition returns at the moment of the tap.
                onBuyTicketClick(getAdapterPosition());
            });
        }
    }

    public abstract void onItemClick(int position);
    public abstract void onBuyTicketClick(int position);

    private void holdProduct(RecyclerView.ViewHolder viewHolder, final int pos) {
        final Show show = mShowList.get(pos);
        ShowHolder holder = (ShowHolder) viewHolder;

        loadImages(holder, show.getThumbUrl());

        holder.itemTitleTextView.setText(show.getTitle());
        // The location name is shown when it is non-empty; otherwise the description is shown. The
        // location must not be null, because equals is called on it.
        holder.itemDescriptionTextView.setText(show.getLocationName().equals("")? show.getDescription() : show.getLocationName());

        // Date formatting is skipped for an empty date string, which clears a reused row's date.
        if (!show.getLatest_event_date().equals(""))
            holder.eventDateTextView.setText(AppUtils.getFormattedDateAndTime(show.getLatest_event_date()));
        else
            holder.eventDateTextView.setText("");

    }

    /**
     * A null url leads to the local no-image drawable. Any other url, including an empty one, goes
     * to Glide, which shows the placeholder while loading and the error drawable if loading fails.
     */
    private void loadImages(ShowHolder holder, String url) {
        if (url != null) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder_ratio)
                            .error(R.drawable.imageerror_small)
                            .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE));

            requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            requestBuilder.into(holder.itemImageView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Outline clipping exists only from API 21, so it is applied only there. It makes
                // the image follow the shape of its view's outline.
                holder.itemImageView.setClipToOutline(true);
            }

        } else {
            holder.itemImageView.setImageResource(R.drawable.noimage_small);
            // Loading the fallback through Glide as well replaces any url request still attached
            // to this reused image view, so a late url result cannot overwrite the fallback.
            RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                    .load(R.drawable.noimage_small)
                    .apply(new RequestOptions().centerCrop());

            requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            requestBuilder.into(holder.itemImageView);
        }
    }

    @Override
    public int getItemCount() {
        return mShowList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holdProduct(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, and the same layout is used for every row of this adapter.
        return new ShowHolder(LayoutInflater.from(mContext).inflate(hideButton? R.layout.item_show_plain : R.layout.item_show_wide, parent, false));
    }

}
