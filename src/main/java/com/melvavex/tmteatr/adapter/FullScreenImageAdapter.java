/*
 * Pages through image paths full screen. Each page is a zoomable TouchImageView that Glide loads
 * with centre crop and a cross-fade, plus a close button that finishes the host activity.
 * instantiateItem inflates a page, adds it to the pager container and returns its root view.
 * isViewFromObject matches pages by that root, and destroyItem removes it, casting it to
 * RelativeLayout, so the page layout's root must be one.
 */
package com.melvavex.tmteatr.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.customui.TouchImageView;

import java.util.List;

public class FullScreenImageAdapter extends PagerAdapter {
    // Declare Variables
    private Activity _activity;
    private List<String> _imagePaths;
    private LayoutInflater inflater;

    public FullScreenImageAdapter(Activity activity, List<String> list) {
        this._activity = activity;
        this._imagePaths = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return this._imagePaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The container is passed only for layout params and the view is not attached yet, because
        // addView below attaches it.
        View viewLayout = inflater.inflate(R.layout.layout_full_screen_image, container, false);
        TouchImageView imageView = viewLayout.findViewById(R.id.imgDisplay);
        Button btnClose = viewLayout.findViewById(R.id.btnClose);
        RequestBuilder<Drawable> builder =
                Glide.with(_activity).load(_imagePaths.get(position)).apply(new RequestOptions().centerCrop());
        builder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        builder.into(imageView);
        btnClose.setOnClickListener(v -> _activity.finish());
        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
