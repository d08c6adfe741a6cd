/*
 * Binds the nine views of the show-index layout to LikesFragment fields, including the message
 * area, the swipe-refresh container and the nothing-to-show panel, and clears them on unbind.
 * Every lookup is required, so the layout must contain each of these ids or construction throws
 * with the quoted field name. A binding can be unbound only once.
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

public class LikesFragment_ViewBinding implements Unbinder {
  private LikesFragment target;

  public LikesFragment_ViewBinding(LikesFragment target, View source) {
    this.target = target;

    // The list uses the show_list id, while the content_progress id is shared with the other
    // fragment layouts.
    target.mShowsRecyclerView = Utils.findRequiredViewAsType(source, R.id.show_list, "field 'mShowsRecyclerView'", RecyclerView.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.content_progress, "field 'mProgressWheel'", ProgressBar.class);
    target.mMessageImageView = Utils.findRequiredViewAsType(source, R.id.message_iv, "field 'mMessageImageView'", ImageView.class);
    target.mMessageTitleTv = Utils.findRequiredViewAsType(source, R.id.message_title_tv, "field 'mMessageTitleTv'", TextView.class);
    // The recheck button is stored as a plain View, so no type check or cast is applied to it.
    target.mRecheckButton = Utils.findRequiredView(source, R.id.recheck_button, "field 'mRecheckButton'");
    target.mMessageBodyTv = Utils.findRequiredViewAsType(source, R.id.message_body_tv, "field 'mMessageBodyTv'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linearLayoutNothing = Utils.findRequiredViewAsType(source, R.id.nothing_to_show, "field 'linearLayoutNothing'", LinearLayout.class);
    target.mFragmentTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_title_tv, "field 'mFragmentTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LikesFragment target = this.target;
    // A target that is already null means the binding was released, and repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the view references, so the fragment must not touch these views
    // after unbind.
    target.mShowsRecyclerView = null;
    target.mProgressWheel = null;
    target.mMessageImageView = null;
    target.mMessageTitleTv = null;
    target.mRecheckButton = null;
    target.mMessageBodyTv = null;
    target.mSwipeRefreshLayout = null;
    target.linearLayoutNothing = null;
    target.mFragmentTitleTextView = null;
  }
}
