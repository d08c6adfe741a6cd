/*
 * Looks up by id the nine views that MyTicketsFragment declares as package-private fields, assigns
 * them in the constructor and nulls them all in unbind. The layout must provide every id,
 * including fragment_title_tv, or the constructor throws. unbind may run only once.
 */
package com.melvavex.tmteatr.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class MyTicketsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; the null check in unbind relies on this.
   */
  private MyTicketsFragment target;

  public MyTicketsFragment_ViewBinding(MyTicketsFragment target, View source) {
    this.target = target;

    target.mShowsRecyclerView = Utils.findRequiredViewAsType(source, R.id.show_list, "field 'mShowsRecyclerView'", RecyclerView.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.content_progress, "field 'mProgressWheel'", ProgressBar.class);
    target.mMessageImageView = Utils.findRequiredViewAsType(source, R.id.message_iv, "field 'mMessageImageView'", ImageView.class);
    target.mMessageTitleTv = Utils.findRequiredViewAsType(source, R.id.message_title_tv, "field 'mMessageTitleTv'", TextView.class);
    // Uses plain findRequiredView, since the field is typed View and needs no cast.
    target.mRecheckButton = Utils.findRequiredView(source, R.id.recheck_button, "field 'mRecheckButton'");
    target.mMessageBodyTv = Utils.findRequiredViewAsType(source, R.id.message_body_tv, "field 'mMessageBodyTv'", TextView.class);
    // This is the one view beyond those in LocationIndexFragment's binding, and it shows the
    // screen title.
    target.mFragmentTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_title_tv, "field 'mFragmentTitleTextView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linearLayoutNothing = Utils.findRequiredViewAsType(source, R.id.nothing_to_show, "field 'linearLayoutNothing'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyTicketsFragment target = this.target;
    // A repeated unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowsRecyclerView = null;
    target.mProgressWheel = null;
    target.mMessageImageView = null;
    target.mMessageTitleTv = null;
    target.mRecheckButton = null;
    target.mMessageBodyTv = null;
    target.mFragmentTitleTextView = null;
    target.mSwipeRefreshLayout = null;
    target.linearLayoutNothing = null;
  }
}
