/*
 * Looks up every view the detail screen uses by resource id, casts each one to its field type and
 * stores it in the activity. unbind clears those fields again. The activity's fields stay null
 * until this constructor runs, so initializeUi, the menu code and the offset callback all depend
 * on binding having happened first. Each binding can be unbound only once.
 */
package com.melvavex.tmteatr.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.rd.PageIndicatorView;
import com.melvavex.tmteatr.R;

public class ShowDetailActivity_ViewBinding implements Unbinder {
  private ShowDetailActivity target;

  public ShowDetailActivity_ViewBinding(ShowDetailActivity target) {
    // The one-argument form searches the whole window, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public ShowDetailActivity_ViewBinding(ShowDetailActivity target, View source) {
    this.target = target;

    // Each typed lookup throws, with the field name in its message, if the layout lacks the id or
    // the view has another type.
    target.mImagesPager = Utils.findRequiredViewAsType(source, R.id.detail_pager, "field 'mImagesPager'", ViewPager.class);
    target.mItemDetailsViewGroup = Utils.findRequiredViewAsType(source, R.id.item_details, "field 'mItemDetailsViewGroup'", NestedScrollView.class);
    target.mContentProgress = Utils.findRequiredViewAsType(source, R.id.content_progress, "field 'mContentProgress'", ProgressBar.class);
    target.mShowTitleTextView = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'mShowTitleTextView'", TextView.class);
    target.mLocationTextView = Utils.findRequiredViewAsType(source, R.id.item_location_tv, "field 'mLocationTextView'", TextView.class);
    target.mFloatingButton = Utils.findRequiredViewAsType(source, R.id.like_floating_button, "field 'mFloatingButton'", FloatingActionButton.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // mBuyTicket and fullScreenView are kept as plain View, and for them the lookup only checks
    // that the id exists. The activity only changes their visibility, alpha and click listener.
    target.mBuyTicket = Utils.findRequiredView(source, R.id.buy_ticket_lyt, "field 'mBuyTicket'");
    target.fullScreenView = Utils.findRequiredView(source, R.id.full_screen_view, "field 'fullScreenView'");
    target.fullViewMessageTextView = Utils.findRequiredViewAsType(source, R.id.full_message_tv, "field 'fullViewMessageTextView'", TextView.class);
    target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'mPageIndicatorView'", PageIndicatorView.class);
    target.mShowContentViewPager = Utils.findRequiredViewAsType(source, R.id.show_content_viewpager, "field 'mShowContentViewPager'", ViewPager.class);
    target.mShowTabLayout = Utils.findRequiredViewAsType(source, R.id.show_tablayout, "field 'mShowTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ShowDetailActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set below becomes null, so the activity must not touch these views after
    // unbinding.
    target.mImagesPager = null;
    target.mItemDetailsViewGroup = null;
    target.mContentProgress = null;
    target.mShowTitleTextView = null;
    target.mLocationTextView = null;
    target.mFloatingButton = null;
    target.appBarLayout = null;
    target.mToolbar = null;
    target.collapsingToolbarLayout = null;
    target.mBuyTicket = null;
    target.fullScreenView = null;
    target.fullViewMessageTextView = null;
    target.mPageIndicatorView = null;
    target.mShowContentViewPager = null;
    target.mShowTabLayout = null;
  }
}
