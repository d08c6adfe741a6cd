/*
 * Looks up this screen's views by resource id, stores them in the activity's fields, and clears
 * them again on unbind. The fields stay null until the constructor runs, so initializeUi can only
 * work after binding.
 */
package com.melvavex.tmteatr.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class SeatSelectListActivity_ViewBinding implements Unbinder {
  private SeatSelectListActivity target;

  public SeatSelectListActivity_ViewBinding(SeatSelectListActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SeatSelectListActivity_ViewBinding(SeatSelectListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.mLocationNameTextView = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'mLocationNameTextView'", TextView.class);
    target.mGroupNameTextView = Utils.findRequiredViewAsType(source, R.id.group_name_tv, "field 'mGroupNameTextView'", TextView.class);
    target.mSeatsRecyclerView = Utils.findRequiredViewAsType(source, R.id.seats_recycler_view, "field 'mSeatsRecyclerView'", RecyclerView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
    target.cardView = Utils.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
  }

  @Override
  public void unbind() {
    SeatSelectListActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationNameTextView = null;
    target.mGroupNameTextView = null;
    target.mSeatsRecyclerView = null;
    target.submitButton = null;
    target.cardView = null;
    target.cancelButton = null;
  }
}
