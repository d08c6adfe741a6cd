/*
 * Shows a list of image documents full screen in a swipeable pager, with arrow buttons and a
 * "current/total" counter. onCreateView reads the list and the start index from the fragment
 * arguments, installs the inner adapter, the page listener and the arrow click handler, then jumps
 * to the start page. The adapter builds each page on demand and shows the thumbnail under a
 * spinner while the full-size image loads into a zoomable view. The images field feeds the
 * counter, the arrow visibility and the adapter, so it must be set before any of them run.
 */
package com.melvavex.tmteatr.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.GlideException;
import com.github.chrisbanes.photoview.PhotoView;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.customui.HackyViewPager;
import com.melvavex.tmteatr.model.general.Document;

import java.util.List;

public class SlideshowDialogFragment extends DialogFragment implements View.OnClickListener {
    private String TAG = SlideshowDialogFragment.class.getSimpleName();
    private HackyViewPager viewPager;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView numberOfImages;
    private List<Document> images;
  
    
    /**
     * Sets no arguments. The caller must put a Serializable List of Document under "images" and an
     * int under "position" before the dialog shows, because onCreateView reads both.
     */
    public static SlideshowDialogFragment newInstance() {
        SlideshowDialogFragment f = new SlideshowDialogFragment();
        return f;
    }
    
    
    /**
     * Jumps without animation and writes a 1-based counter: position 2 of 5 images shows "3/5".
     */
    private void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
        numberOfImages.setText((position + 1) + "/" + images.size());
    }
    
    /**
     * The arrows step one page back or forward with the pager's animated scroll and refresh the
     * counter at once, without waiting for scroll callbacks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_arrow:
                if(viewPager.getCurrentItem() < 0) {
                    viewPager.setCurrentItem(0);
                    return;
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                numberOfImages.setText((viewPager.getCurrentItem() + 1) + "/" + images.size());
                break;
            case R.id.right_arrow:
                if(viewPager.getCurrentItem() > images.size()) {
                    viewPager.setCurrentItem(images.size() - 1);
                    return;
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                numberOfImages.setText((viewPager.getCurrentItem() + 1) + "/" + images.size());
                break;
    
        }
    }
    
    /**
     * The counter and the arrows follow scroll progress, which reports the leftmost visible page
     * while a swipe is under way. The other two callbacks do nothing.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            numberOfImages.setText((position + 1)+ "/" + images.size());
            // The left arrow hides on the first page and the right arrow on the last. With 4
            // images, position 3 shows "4/4" and hides the right arrow.
            leftArrow.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            rightArrow.setVisibility((position + 1) == images.size() ? View.GONE : View.VISIBLE);
        }
        
        @Override
        public void onPageSelected(int position) {}
        
        @Override
        public void onPageScrollStateChanged(int state) {}
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog window is built, to get a black
        // full-screen window without a title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_slider, container, false);
        viewPager = (HackyViewPager) v.findViewById(R.id.viewpager);
        leftArrow = (ImageView) v.findViewById(R.id.left_arrow);
        rightArrow = (ImageView) v.findViewById(R.id.right_arrow);
        numberOfImages = (TextView) v.findViewById(R.id.number_of_images);
        
        // Unchecked cast: whatever Serializable was stored under "images" is taken to be a List of
        // Document.
        images = (List<Document>) getArguments().getSerializable("images");
        int selectedPosition = getArguments().getInt("position");
        
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        setCurrentItem(selectedPosition);
        
        return v;
    }
    
    /**
     * Builds pages lazily from the images list. Each page view is its own key object, so
     * isViewFromObject compares identities and destroyItem casts the key back to a View.
     */
    public class MyViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        
        private LayoutInflater layoutInflater;
        
        MyViewPagerAdapter() {
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewLayout = layoutInflater.inflate(R.layout.image_fullscreen_preview, container, false);
            ImageView imageViewPreview = (ImageView) viewLayout.findViewById(R.id.image_preview);
            PhotoView imgDisplay = (PhotoView) viewLayout.findViewById(R.id.imgDisplay);
            ProgressBar progressBar = (ProgressBar) viewLayout.findViewById(R.id.progressview);
            // The thumbnail goes into a separate preview image so that something is visible while
            // the full-size file downloads.
            com.bumptech.glide.Glide.with(getActivity()).load(images.get(position).getThumbUrl())
                    .into(imageViewPreview);
            RequestBuilder<Drawable> request = com.bumptech.glide.Glide
                    .with(getActivity())
                    .load(images.get(position).getFullUrl());
            
            // On success the preview and spinner are hidden so the full image shows alone. On
            // failure only the spinner is hidden and the thumbnail stays. Returning false lets
            // Glide still deliver the result to the target.
            request.listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                               Target<Drawable> target,
                                               com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    imageViewPreview.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
                
                @Override
                public boolean onLoadFailed(GlideException e, Object model,
                                            Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            });
            
            request.into(imgDisplay);
            
            // The page must be attached here, because the pager only receives the returned key.
            container.addView(viewLayout);
            
            return viewLayout;
        }
        
        @Override
        public int getCount() {
            return images.size();
        }
        
        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            
        }
    }
}
