/*
 * Connects a TicketAdapter.TicketHolder to its row's five text views, for day, time, location,
 * title and status, looked up by id. The constructor fills the holder's fields, and unbind sets
 * them back to null. The binding keeps a reference to the holder until unbind runs, and a second
 * unbind throws.
 */
package com.melvavex.tmteatr.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class TicketAdapter$TicketHolder_ViewBinding implements Unbinder {
  private TicketAdapter.TicketHolder target;

  public TicketAdapter$TicketHolder_ViewBinding(TicketAdapter.TicketHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw with the field name, so
    // item_ticket must define all five ids.
    target.itemEventDayTextView = Utils.findRequiredViewAsType(source, R.id.event_day_tv, "field 'itemEventDayTextView'", TextView.class);
    target.itemEventTimeTextView = Utils.findRequiredViewAsType(source, R.id.event_time_tv, "field 'itemEventTimeTextView'", TextView.class);
    target.itemLocationTextView = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'itemLocationTextView'", TextView.class);
    target.itemTitleTextView = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTextView'", TextView.class);
    target.itemStatusTextView = Utils.findRequiredViewAsType(source, R.id.item_status_tv, "field 'itemStatusTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketAdapter.TicketHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields ensures that any later unbind call fails at the null check
    // above.
    this.target = null;

    target.itemEventDayTextView = null;
    target.itemEventTimeTextView = null;
    target.itemLocationTextView = null;
    target.itemTitleTextView = null;
    target.itemStatusTextView = null;
  }
}
