/*
 * Hosts a tab strip over a swipeable pager of list pages. initializeUi gives the pager a
 * ListPagerAdapter and links the TabLayout to it, so the tabs follow the adapter's pages and
 * titles.
 */
package com.melvavex.tmteatr.fragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.adapter.ListPagerAdapter;
import com.melvavex.tmteatr.base.ParentFragment;

public class MainTabFragment extends ParentFragment {

    TabLayout mActivityTabLayout;

    ViewPager mActivityPager;

    @Override
    public int getLayout() {
        return R.layout.fragment_tab_layout;
    }

    @Override
    public void initializeUi() {
        ListPagerAdapter pagerAdapter = new ListPagerAdapter(mBaseActivity, mBaseActivity.getSupportFragmentManager());
        mActivityPager.setAdapter(pagerAdapter);
        mActivityTabLayout.setupWithViewPager(mActivityPager);
        mActivityPager.invalidate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the host activity's options menu callbacks.
        setHasOptionsMenu(true);
    }
}
