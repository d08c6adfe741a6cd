/*
 * Looks up HomeActivity's app bar, tab layout, view pager and search text view under the given
 * root, assigns them to its fields, and nulls them on unbind.
 */
package com.melvavex.tmteatr.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melvavex.tmteatr.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Uses the decor view as the root, so the content view has to be set before this runs.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the field named in the message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.mainTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tablayout, "field 'mainTabLayout'", TabLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewPager'", ViewPager.class);
    target.mainMenuSearch = Utils.findRequiredViewAsType(source, R.id.search_textview, "field 'mainMenuSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.mainTabLayout = null;
    target.mainViewPager = null;
    target.mainMenuSearch = null;
  }
}
