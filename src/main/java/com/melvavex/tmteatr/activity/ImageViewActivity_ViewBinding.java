/*
 * Binds ImageViewActivity's preview image, progress bar and PhotoView to their layout ids, and
 * clears them on unbind.
 */
package com.melvavex.tmteatr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.melvavex.tmteatr.R;

public class ImageViewActivity_ViewBinding implements Unbinder {
  private ImageViewActivity target;

  public ImageViewActivity_ViewBinding(ImageViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageViewActivity_ViewBinding(ImageViewActivity target, View source) {
    this.target = target;

    target.imageViewPreview = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'imageViewPreview'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressview, "field 'mProgressBar'", ProgressBar.class);
    // Throws if imgDisplay is missing or is not a PhotoView, so the layout must use that class for
    // the id.
    target.touchImageView = Utils.findRequiredViewAsType(source, R.id.imgDisplay, "field 'touchImageView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ImageViewActivity target = this.target;
    // unbind can run only once; it nulls target first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPreview = null;
    target.mProgressBar = null;
    target.touchImageView = null;
  }
}
