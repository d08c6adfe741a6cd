/*
 * Pages through a list of Document images. Each page shows a blurred, darkened copy of the
 * thumbnail behind a centre-cropped sharp copy, with a progress bar that is hidden once the sharp
 * load finishes or fails. Tapping a page opens SlideShowActivity with the whole list, the tapped
 * position and the title. instantiateItem builds a page and inserts it into the container.
 * isViewFromObject and destroyItem match and remove pages by the identity of the returned view.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.MultiTransformation;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.activity.SlideShowActivity;
import com.melvavex.tmteatr.helper.BlurTransformation;
import com.melvavex.tmteatr.helper.ColorFilterTransformation;
import com.melvavex.tmteatr.model.general.Document;

import java.io.Serializable;
import java.util.List;

public class ImagesPagerAdapter extends PagerAdapter {

    Context context;
    private List<Document> adsList;
    /**
     * Forwarded unchanged to the slideshow as the title extra.
     */
    private String title = "";

    public ImagesPagerAdapter(Context context, List<Document> list, String title) {
        this.context = context;
        this.adsList = list;
        this.title = title;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return adsList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent. It is attached to the container by addView at the end of this
        // method.
        View view = mLayoutInflater.inflate(R.layout.image_view_pager_item, null);
        final ImageView imageView = view.findViewById(R.id.imageView);
        ImageView imageViewBack = view.findViewById(R.id.imageViewBack);
        final ProgressBar progressBar = view.findViewById(R.id.image_loader);
        imageView.layout(0, 0, 0, 0);
        RequestBuilder<Drawable> rb;
        // With entries present, the backdrop and the foreground both load the same thumbnail URL.
        // Otherwise only a bundled no-image drawable is loaded into the foreground.
        if (adsList != null && adsList.size() > 0) {
            RequestBuilder<Drawable> rbBack =
                    Glide.with(context).load(adsList.get(position).getThumbUrl());
            // RESOURCE caching stores the decoded, transformed image, so the blurred and tinted
            // version is read back from disk instead of being computed again. A load error shows a
            // colour resource.
            RequestOptions glideOptions =
                    new RequestOptions().placeholder(R.drawable.placeholder_big).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.color.gray_61);
            // MultiTransformation applies its transformations in order, so the colour filter is
            // drawn over the already blurred bitmap.
            glideOptions =
                    glideOptions.transform(new MultiTransformation(new BlurTransformation(context),
                            new ColorFilterTransformation(R.color.black_22)));
            rbBack = rbBack.apply(glideOptions);
            rbBack.into(imageViewBack);

            rb = Glide.with(context).load(adsList.get(position).getThumbUrl());
            RequestOptions options =
                    new RequestOptions().centerCrop().dontAnimate();
            options = options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            rb = rb.apply(options);
            // Both callbacks hide the spinner and return false, so Glide still delivers the
            // drawable, or the error drawable, to the image view.
            rb.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model,
                                            com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                               com.bumptech.glide.request.target.Target<Drawable> target,
                                               com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            });

        } else {
            rb = Glide.with(context)
                    .load(R.drawable.noimagenew)
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_big));
        }
        // The cross-fade applies to whichever request the branch above built.
        rb.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        rb.into(imageView);
        // The listener captures this page's position, so the slideshow opens at the tapped image.
        // The cast requires the list passed to the constructor to be Serializable, and its
        // Document elements must serialize too when the intent is sent.
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(context, SlideShowActivity.class);
            intent.putExtra("images", (Serializable) adsList);
            intent.putExtra("position", position);
            intent.putExtra("title", title);
            context.startActivity(intent);
        });
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
