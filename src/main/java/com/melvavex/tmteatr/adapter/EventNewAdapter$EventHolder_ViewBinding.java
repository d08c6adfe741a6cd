/*
 * Attaches an EventNewAdapter row holder to its day, month, weekday, time and not-available text
 * views and to its buy button, then detaches them. The constructor finds all six views by id in
 * the row view and stores each one on the holder. unbind sets all six fields and the stored target
 * to null. EventHolder sets the button's listener right after binding, so the button has to be
 * found here first.
 */
package com.melvavex.tmteatr.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class EventNewAdapter$EventHolder_ViewBinding implements Unbinder {
  private EventNewAdapter.EventHolder target;

  public EventNewAdapter$EventHolder_ViewBinding(EventNewAdapter.EventHolder target, View source) {
    this.target = target;

    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.day_textview, "field 'dayTextView'", TextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.month_textview, "field 'monthTextView'", TextView.class);
    target.weekdayTextView = Utils.findRequiredViewAsType(source, R.id.weekday_textview, "field 'weekdayTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_textview, "field 'timeTextView'", TextView.class);
    target.notAvailableTextView = Utils.findRequiredViewAsType(source, R.id.not_available_textview, "field 'notAvailableTextView'", TextView.class);
    target.buyTicketButton = Utils.findRequiredViewAsType(source, R.id.buy_ticket_ib, "field 'buyTicketButton'", Button.class);
  }

  @Override
  public void unbind() {
    EventNewAdapter.EventHolder target = this.target;
    // A repeated unbind throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTextView = null;
    target.monthTextView = null;
    target.weekdayTextView = null;
    target.timeTextView = null;
    target.notAvailableTextView = null;
    target.buyTicketButton = null;
  }
}
