package com.melvavex.tmteatr.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import b.a.a.c_2;
import b.a.a.f.a.h_2;
import b.a.a.f.e_2;
import b.a.a.k;

import com.bumptech.glide.load.b.B;
import com.bumptech.glide.load.b.s;
import com.github.chrisbanes.photoview.PhotoView;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.base.BaseToolBarActivity;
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
        // The "name" extra titles the toolbar; "thumbUrl" and "fullUrl" pick the two images.
        setupToolbar(getIntent().getStringExtra("name"));
        getSupportActionBar().b(R.drawable.chevron_left);
        String thumb = getIntent().getStringExtra("thumbUrl");

        String url = getIntent().getStringExtra("fullUrl");
        // The thumbnail shows in the preview while the full image loads into the zoomable view.
        c_2.a(this).a(thumb).a(imageViewPreview);
        k request=c_2.a(this).a(url);
        request.b(new e_2<Drawable>() {
            @Override
            public boolean onLoadFailed(B e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                mProgressBar.setVisibility(View.GONE);
                DialogUtils.showSnackBar(imageViewPreview, getString(R.string.err_cant_get_data));
                // Both callbacks return false so the request still handles its target; the
                // listener only toggles views.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, h_2<Drawable> target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                // Once the full image is ready, the preview and spinner are hidden.
                imageViewPreview.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                return false;
            }
        });
        ((k)request.a(s.d))
                .a(touchImageView);
    }
}
