/*
 * Gives layouts an image view that zooms on pinch; both constructors only pass through to
 * PhotoView, which does the zooming.
 */
package com.melvavex.tmteatr.customui;

import android.content.Context;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * ImageView that zooms on pinch.
 */
public class TouchImageView extends PhotoView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
