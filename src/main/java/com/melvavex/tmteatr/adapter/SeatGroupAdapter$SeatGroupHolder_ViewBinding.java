/*
 * Connects a SeatGroupAdapter.SeatGroupHolder to the views of its row. The constructor looks up
 * the seat-count text, the nested seat list and the expand arrow by id and stores them in the
 * holder's fields, and unbind clears those fields again. The binding holds on to the holder only
 * until unbind, which can run just once.
 */
package com.melvavex.tmteatr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class SeatGroupAdapter$SeatGroupHolder_ViewBinding implements Unbinder {
  private SeatGroupAdapter.SeatGroupHolder target;

  public SeatGroupAdapter$SeatGroupHolder_ViewBinding(SeatGroupAdapter.SeatGroupHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the row has no view with that id or the view has
    // another type, so the row layout must contain all three ids.
    target.availableSeatsTextView = Utils.findRequiredViewAsType(source, R.id.available_seats_tv, "field 'availableSeatsTextView'", TextView.class);
    target.seatsRecyclerView = Utils.findRequiredViewAsType(source, R.id.seats_recycler_view, "field 'seatsRecyclerView'", RecyclerView.class);
    target.expandItem = Utils.findRequiredViewAsType(source, R.id.expand_item, "field 'expandItem'", ImageView.class);
  }

  @Override
  public void unbind() {
    SeatGroupAdapter.SeatGroupHolder target = this.target;
    // A second unbind finds target already null and fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.availableSeatsTextView = null;
    target.seatsRecyclerView = null;
    target.expandItem = null;
  }
}
