/*
 * Tints images that Glide loads with one colour: transform draws the source into a pooled
 * ARGB_8888 bitmap of the source's own size, not outWidth by outHeight, through a SRC_ATOP colour
 * filter, so each drawn pixel takes the colour while keeping its own alpha. updateDiskCacheKey
 * then ties cached results to that colour.
 */
package com.melvavex.tmteatr.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that tints the incoming bitmap with one colour and returns the tinted copy.
 */
public class ColorFilterTransformation extends BitmapTransformation {

    private int color;

    public ColorFilterTransformation(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int
            outWidth, int outHeight) {
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(toTransform, 0, 0, paint);

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // With the colour in the key, two tints of one image are cached apart instead of one
        // serving for the other.
        messageDigest.update(("color filter transformation" + color).getBytes());
    }
}
