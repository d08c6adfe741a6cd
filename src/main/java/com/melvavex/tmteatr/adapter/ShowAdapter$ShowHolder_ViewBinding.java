/*
 * Connects a ShowAdapter.ShowHolder to its row: the title, description and date texts, the image,
 * the buy-ticket button and the card container, each found by id. unbind clears all six fields and
 * throws if it is called again. Both layouts that ShowAdapter can inflate go through this
 * constructor, so each of them must provide every id listed here.
 */
package com.melvavex.tmteatr.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class ShowAdapter$ShowHolder_ViewBinding implements Unbinder {
  private ShowAdapter.ShowHolder target;

  public ShowAdapter$ShowHolder_ViewBinding(ShowAdapter.ShowHolder target, View source) {
    this.target = target;

    target.itemTitleTextView = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTextView'", TextView.class);
    target.itemDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'itemDescriptionTextView'", TextView.class);
    target.eventDateTextView = Utils.findRequiredViewAsType(source, R.id.event_date_tv, "field 'eventDateTextView'", TextView.class);
    target.itemImageView = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemImageView'", ImageView.class);
    // The buy-ticket button is required even when the plain layout is used, because ShowHolder
    // attaches a click listener to it right after binding.
    target.buyTicketButton = Utils.findRequiredViewAsType(source, R.id.buy_ticket_ib, "field 'buyTicketButton'", Button.class);
    // The card is fetched as a plain View with no type check, so any kind of view with this id is
    // accepted.
    target.cardView = Utils.findRequiredView(source, R.id.card_view, "field 'cardView'");
  }

  @Override
  public void unbind() {
    ShowAdapter.ShowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes a repeated unbind throw above.
    this.target = null;

    target.itemTitleTextView = null;
    target.itemDescriptionTextView = null;
    target.eventDateTextView = null;
    target.itemImageView = null;
    target.buyTicketButton = null;
    target.cardView = null;
  }
}
