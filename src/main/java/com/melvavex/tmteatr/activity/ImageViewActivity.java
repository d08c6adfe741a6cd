/*
 * Shows an image full screen: a thumbnail appears first as a preview while the full image loads
 * into a zoomable PhotoView. Both URLs and the title come from the launching intent. When the full
 * image is ready, the preview and progress bar are hidden. On failure only the progress bar goes
 * and a snackbar reports the error.
 */
package com.melvavex.tmteatr.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.base.BaseToolBarActivity;
import com.melvavex.tmteatr.utils.AppConstants;
import com.melvavex.tmteatr.utils.DialogUtils;

public class ImageViewActivity extends BaseToolBarActivity {
    ProgressBar mProgressBar;
    ImageView imageViewPreview;
    PhotoView touchImageView;


    @Override
    public int getLayout() {

        return R.layout.activity_image_view;
    }

    @Override
    public void initializeUi() {
        setupToolbar(getIntent().getStringExtra(AppConstants.EXTRA_NAME));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.chevron_left);
        String thumb = getIntent().getStringExtra("thumbUrl");

        String url = getIntent().getStringExtra("fullUrl");
        Glide.with(this).load(thumb).into(imageViewPreview);
        RequestBuilder<Drawable> request=Glide.with(this).load(url);
        // Both callbacks return false, so Glide still does its own handling: it sets the image on
        // the target or applies its error state.
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                mProgressBar.setVisibility(View.GONE);
                DialogUtils.showSnackBar(imageViewPreview, getString(R.string.err_cant_get_data));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                imageViewPreview.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                return false;
            }
        });
        // RESOURCE caches only the decoded, transformed result on disk, not the downloaded source
        // data.
        request.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(touchImageView);
    }
}
