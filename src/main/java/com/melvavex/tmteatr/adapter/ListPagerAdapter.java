/*
 * Supplies two tabbed pages, a show index first and a location index second, with titles read from
 * string resources once in the constructor. getItem creates each page fragment on its first
 * request and caches it by position, so later requests for that position return the same instance.
 * The behaviour flag passed to the superclass limits the resumed state to the current fragment.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.base.ParentFragment;
import com.melvavex.tmteatr.fragment.LocationIndexFragment;
import com.melvavex.tmteatr.fragment.ShowIndexFragment;

public class ListPagerAdapter extends FragmentPagerAdapter {
    private final String[] TITLES;
    private SparseArray<ParentFragment> fragmentSparseArray;

    public ListPagerAdapter(Context context, FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        TITLES = new String[]{
                context.getString(R.string.lbl_shows),
                context.getString(R.string.lbl_theatres)};
        fragmentSparseArray = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        ParentFragment parentFragment = fragmentSparseArray.get(position);
        if (parentFragment != null) {
            return parentFragment;
        }
        // Position 0 is the show index. Any other position, which can only be 1 since getCount
        // returns 2, gets the location index.
        if (position == 0) {
            parentFragment = new ShowIndexFragment();
        } else {
            parentFragment = new LocationIndexFragment();
        }
        fragmentSparseArray.append(position, parentFragment);
        return parentFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
