/*
 * Glide bitmap transformation that returns a blurred copy of the loaded image using RenderScript's
 * blur intrinsic at a fixed radius. The RenderScript context is created once in the constructor
 * and reused by every transform call, while the input and output allocations are created and
 * released inside each call. The requested output size is not used, so the result keeps the source
 * bitmap's dimensions.
 */
package com.melvavex.tmteatr.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    private RenderScript rs;

    public BlurTransformation(Context context) {
        this.rs = RenderScript.create(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int
            outWidth, int outHeight){


        // Blurs a mutable ARGB_8888 copy so that the source bitmap is left untouched and the
        // four-byte pixel layout matches the U8_4 element used below.
        Bitmap blurred = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        final Allocation input;

        // On API 18 and up, USAGE_SHARED lets the allocation share memory with the bitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            input = Allocation.createFromBitmap(
                    rs, blurred, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        } else {
            input = Allocation.createFromBitmap(
                    rs, blurred, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SCRIPT);
        }
        final Allocation output = Allocation.createTyped(rs, input.getType());
        // The blur script only runs on API 17 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(
                    rs, Element.U8_4(rs));
            script.setInput(input);
            // ScriptIntrinsicBlur accepts radii from above 0 up to 25, so 22 is close to the
            // strongest blur it allows.
            script.setRadius(22);
            script.forEach(output);
            script.destroy();
        }
        // Writes the result back into the copy, which then becomes the returned bitmap.
        output.copyTo(blurred);
        input.destroy();
        output.destroy();

        return blurred;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Uses a fixed key, so every instance shares one disk-cache entry per source image.
        messageDigest.update("blur transformation".getBytes());
    }
}
