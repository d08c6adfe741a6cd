/*
 * Binds ShowIndexFragment's package-visible view fields to the views of an inflated layout, and
 * later releases them. The constructor looks up each field's view by id under the given root view
 * and writes it straight into the fragment, so the fields are valid from construction until
 * unbind. unbind writes null into the same fields, so the fragment keeps no views from a layout
 * that is gone, and it may run only once per binding.
 */
package com.melvavex.tmteatr.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class ShowIndexFragment_ViewBinding implements Unbinder {
  private ShowIndexFragment target;

  /**
   * Each lookup throws, with the quoted field description in its message, when the id is missing
   * from the layout, or for the typed lookups when the view has another class. mRecheckButton and
   * dataFilterView are kept as plain View with no cast.
   */
  public ShowIndexFragment_ViewBinding(ShowIndexFragment target, View source) {
    this.target = target;

    target.mShowsRecyclerView = Utils.findRequiredViewAsType(source, R.id.show_list, "field 'mShowsRecyclerView'", RecyclerView.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.content_progress, "field 'mProgressWheel'", ProgressBar.class);
    target.mMessageImageView = Utils.findRequiredViewAsType(source, R.id.message_iv, "field 'mMessageImageView'", ImageView.class);
    target.mMessageTitleTv = Utils.findRequiredViewAsType(source, R.id.message_title_tv, "field 'mMessageTitleTv'", TextView.class);
    target.mRecheckButton = Utils.findRequiredView(source, R.id.recheck_button, "field 'mRecheckButton'");
    target.mMessageBodyTv = Utils.findRequiredViewAsType(source, R.id.message_body_tv, "field 'mMessageBodyTv'", TextView.class);
    target.dateFilterTextView = Utils.findRequiredViewAsType(source, R.id.date_filter_textview, "field 'dateFilterTextView'", TextView.class);
    target.locationNameFilterTextView = Utils.findRequiredViewAsType(source, R.id.location_name_textview, "field 'locationNameFilterTextView'", TextView.class);
    target.dataFilterView = Utils.findRequiredView(source, R.id.data_filter, "field 'dataFilterView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linearLayoutNothing = Utils.findRequiredViewAsType(source, R.id.nothing_to_show, "field 'linearLayoutNothing'", LinearLayout.class);
    target.closeLocationButton = Utils.findRequiredViewAsType(source, R.id.close_location_button, "field 'closeLocationButton'", ImageButton.class);
    target.closeDateButton = Utils.findRequiredViewAsType(source, R.id.close_date_button, "field 'closeDateButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ShowIndexFragment target = this.target;
    // A second call finds target already null and throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call trips the check above.
    this.target = null;

    target.mShowsRecyclerView = null;
    target.mProgressWheel = null;
    target.mMessageImageView = null;
    target.mMessageTitleTv = null;
    target.mRecheckButton = null;
    target.mMessageBodyTv = null;
    target.dateFilterTextView = null;
    target.locationNameFilterTextView = null;
    target.dataFilterView = null;
    target.mSwipeRefreshLayout = null;
    target.linearLayoutNothing = null;
    target.closeLocationButton = null;
    target.closeDateButton = null;
  }
}
