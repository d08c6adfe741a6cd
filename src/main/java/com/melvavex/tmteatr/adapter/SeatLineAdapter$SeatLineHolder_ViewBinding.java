/*
 * Connects a SeatLineAdapter.SeatLineHolder to its row's line-label text and nested seat list,
 * looked up by id. unbind releases both fields and can be called only once.
 */
package com.melvavex.tmteatr.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class SeatLineAdapter$SeatLineHolder_ViewBinding implements Unbinder {
  private SeatLineAdapter.SeatLineHolder target;

  public SeatLineAdapter$SeatLineHolder_ViewBinding(SeatLineAdapter.SeatLineHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row or the view has a different type, so
    // item_seat_line must contain both.
    target.seatLineTextView = Utils.findRequiredViewAsType(source, R.id.seat_line_tv, "field 'seatLineTextView'", TextView.class);
    target.seatsRecyclerView = Utils.findRequiredViewAsType(source, R.id.seats_recycler_view, "field 'seatsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SeatLineAdapter.SeatLineHolder target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seatLineTextView = null;
    target.seatsRecyclerView = null;
  }
}
