/*
 * Attaches an EventAdapter row holder to its title text view and to the FrameLayout that holds the
 * time buttons, and detaches them again. The constructor finds item_tv and frame_container in the
 * row view. unbind sets both holder fields and the stored target to null.
 */
package com.melvavex.tmteatr.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class EventAdapter$SimpleHolder_ViewBinding implements Unbinder {
  private EventAdapter.SimpleHolder target;

  public EventAdapter$SimpleHolder_ViewBinding(EventAdapter.SimpleHolder target, View source) {
    this.target = target;

    target.itemNameTextView = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemNameTextView'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    EventAdapter.SimpleHolder target = this.target;
    // The first unbind clears target, so any repeated call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTextView = null;
    target.frameLayout = null;
  }
}
