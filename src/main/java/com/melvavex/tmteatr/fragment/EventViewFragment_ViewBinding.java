/*
 * Looks up seven required views in the inflated event layout by resource id and assigns them to
 * package-visible fields of an EventViewFragment, then sets those fields back to null on unbind. A
 * binding is meant to be created once and unbound once. The quoted field names only feed the error
 * ButterKnife raises when a view is missing or has the wrong type.
 */
package com.melvavex.tmteatr.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class EventViewFragment_ViewBinding implements Unbinder {
  private EventViewFragment target;

  public EventViewFragment_ViewBinding(EventViewFragment target, View source) {
    this.target = target;

    // The RecyclerView is looked up under the generic item_list id, so the layout must define that
    // id with a RecyclerView.
    target.mSeatGroupsRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'mSeatGroupsRecyclerView'", RecyclerView.class);
    target.mContentProgress = Utils.findRequiredViewAsType(source, R.id.content_progress, "field 'mContentProgress'", ProgressBar.class);
    target.mEventImageView = Utils.findRequiredViewAsType(source, R.id.item_image_view, "field 'mEventImageView'", ImageView.class);
    target.mSelectedSeatsTextView = Utils.findRequiredViewAsType(source, R.id.selected_seats_tv, "field 'mSelectedSeatsTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.sum_price_tv, "field 'priceTextView'", TextView.class);
    target.imageProgressBar = Utils.findRequiredViewAsType(source, R.id.image_loader, "field 'imageProgressBar'", ProgressBar.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
  }

  @Override
  public void unbind() {
    EventViewFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a failure while clearing still
    // leaves this binding marked as released.
    this.target = null;

    target.mSeatGroupsRecyclerView = null;
    target.mContentProgress = null;
    target.mEventImageView = null;
    target.mSelectedSeatsTextView = null;
    target.priceTextView = null;
    target.imageProgressBar = null;
    target.nextButton = null;
  }
}
