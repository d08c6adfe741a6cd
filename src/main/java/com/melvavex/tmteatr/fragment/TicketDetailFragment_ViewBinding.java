/*
 * Connects TicketDetailFragment's package-visible view fields to the views in its inflated layout,
 * and later releases them. The constructor finds each view by id under the given root view and
 * writes it into the matching field. unbind writes null into the same fourteen fields, so the
 * fragment keeps no references to views of a discarded layout.
 */
package com.melvavex.tmteatr.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class TicketDetailFragment_ViewBinding implements Unbinder {
  private TicketDetailFragment target;

  /**
   * A missing id, or a view whose class does not match the requested type, makes the lookup throw
   * with the quoted field name in its message. mMainView is taken as a plain View, with no cast.
   */
  public TicketDetailFragment_ViewBinding(TicketDetailFragment target, View source) {
    this.target = target;

    target.mTitleIDTextView = Utils.findRequiredViewAsType(source, R.id.ticket_id_tv, "field 'mTitleIDTextView'", TextView.class);
    target.mTicketQRCodeImageView = Utils.findRequiredViewAsType(source, R.id.ticket_qrcode_iv, "field 'mTicketQRCodeImageView'", ImageView.class);
    target.mMainView = Utils.findRequiredView(source, R.id.main_content, "field 'mMainView'");
    target.mShowNameTextView = Utils.findRequiredViewAsType(source, R.id.show_name_tv, "field 'mShowNameTextView'", TextView.class);
    target.mLocationNameTextView = Utils.findRequiredViewAsType(source, R.id.location_name_tv, "field 'mLocationNameTextView'", TextView.class);
    target.mEventDayTextView = Utils.findRequiredViewAsType(source, R.id.event_day_tv, "field 'mEventDayTextView'", TextView.class);
    target.mEventTimeTextView = Utils.findRequiredViewAsType(source, R.id.event_time_tv, "field 'mEventTimeTextView'", TextView.class);
    target.mSelectedSeatsTextView = Utils.findRequiredViewAsType(source, R.id.selected_seats_tv, "field 'mSelectedSeatsTextView'", TextView.class);
    target.mFullPriceTextView = Utils.findRequiredViewAsType(source, R.id.sum_price_tv, "field 'mFullPriceTextView'", TextView.class);
    target.mPersonFullNameTextView = Utils.findRequiredViewAsType(source, R.id.full_name_tv, "field 'mPersonFullNameTextView'", TextView.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTextView'", TextView.class);
    target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'mEmailTextView'", TextView.class);
    target.contentProgress = Utils.findRequiredViewAsType(source, R.id.content_progress, "field 'contentProgress'", ProgressBar.class);
    target.mDownloadTicketButton = Utils.findRequiredViewAsType(source, R.id.download_ticket_button, "field 'mDownloadTicketButton'", Button.class);
  }

  @Override
  public void unbind() {
    TicketDetailFragment target = this.target;
    // Bindings can be cleared only once; any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the check above instead of
    // running twice.
    this.target = null;

    target.mTitleIDTextView = null;
    target.mTicketQRCodeImageView = null;
    target.mMainView = null;
    target.mShowNameTextView = null;
    target.mLocationNameTextView = null;
    target.mEventDayTextView = null;
    target.mEventTimeTextView = null;
    target.mSelectedSeatsTextView = null;
    target.mFullPriceTextView = null;
    target.mPersonFullNameTextView = null;
    target.mPhoneTextView = null;
    target.mEmailTextView = null;
    target.contentProgress = null;
    target.mDownloadTicketButton = null;
  }
}
