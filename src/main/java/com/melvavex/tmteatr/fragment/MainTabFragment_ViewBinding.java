/*
 * Assigns the fragment's tab layout and pager from the inflated view by id, and nulls them on
 * unbind. A missing or mistyped id makes the constructor throw.
 */
package com.melvavex.tmteatr.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melvavex.tmteatr.R;

public class MainTabFragment_ViewBinding implements Unbinder {
  private MainTabFragment target;

  public MainTabFragment_ViewBinding(MainTabFragment target, View source) {
    this.target = target;

    target.mActivityTabLayout = Utils.findRequiredViewAsType(source, R.id.list_sections_tab, "field 'mActivityTabLayout'", TabLayout.class);
    target.mActivityPager = Utils.findRequiredViewAsType(source, R.id.lis_view_pager, "field 'mActivityPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainTabFragment target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityTabLayout = null;
    target.mActivityPager = null;
  }
}
