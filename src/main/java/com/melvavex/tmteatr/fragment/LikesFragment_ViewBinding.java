package com.melvavex.tmteatr.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.melvavex.tmteatr.R;

/**
 * Binds the list, progress, message, refresh and title views from fragment_show_index.
 */
public class LikesFragment_ViewBinding implements Unbinder {
  private LikesFragment target;

  public LikesFragment_ViewBinding(LikesFragment target, View source) {
    this.target = target;

    target.mShowsRecyclerView = a_2.b(source, R.id.show_list, "field 'mShowsRecyclerView'", RecyclerView.class);
    target.mProgressWheel = a_2.b(source, R.id.content_progress, "field 'mProgressWheel'", ProgressBar.class);
    target.mMessageImageView = a_2.b(source, R.id.message_iv, "field 'mMessageImageView'", ImageView.class);
    target.mMessageTitleTv = a_2.b(source, R.id.message_title_tv, "field 'mMessageTitleTv'", TextView.class);
    // mRecheckButton is a plain View field, so no view class is passed here.
    target.mRecheckButton = a_2.a(source, R.id.recheck_button, "field 'mRecheckButton'");
    target.mMessageBodyTv = a_2.b(source, R.id.message_body_tv, "field 'mMessageBodyTv'", TextView.class);
    target.mSwipeRefreshLayout = a_2.b(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linearLayoutNothing = a_2.b(source, R.id.nothing_to_show, "field 'linearLayoutNothing'", LinearLayout.class);
    target.mFragmentTitleTextView = a_2.b(source, R.id.fragment_title_tv, "field 'mFragmentTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LikesFragment target = this.target;
    // unbind may run only once. The target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are nulled so no views outlive the fragment's view.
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
