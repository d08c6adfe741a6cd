/*
 * Binds the location description TextView of a LocationDetailFragment to the item_description_tv
 * id and nulls it on unbind. A second unbind throws because the target was already cleared.
 */
package com.melvavex.tmteatr.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class LocationDetailFragment_ViewBinding implements Unbinder {
  private LocationDetailFragment target;

  public LocationDetailFragment_ViewBinding(LocationDetailFragment target, View source) {
    this.target = target;

    // The lookup is required, so a layout without this id fails when the binding is built.
    target.mLocationDescription = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'mLocationDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationDescription = null;
  }
}
