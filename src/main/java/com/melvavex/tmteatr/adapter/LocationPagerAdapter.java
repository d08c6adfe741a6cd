/*
 * Supplies pages to a ViewPager and caches each created fragment in a SparseArray keyed by
 * position. As a result, repeated getItem calls for one position return the same
 * LocationDetailFragment. getCount reports a single page, so only position 0 is requested, while
 * TITLES holds two labels that getPageTitle indexes directly.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.base.ParentFragment;
import com.melvavex.tmteatr.fragment.LocationDetailFragment;

public class LocationPagerAdapter extends FragmentPagerAdapter {

    private final String[] TITLES;
    private SparseArray<ParentFragment> fragmentSparseArray;

    public LocationPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        TITLES = new String[]{context.getString(R.string.lbl_shows), context.getString(R.string.lbl_theatres)};
        fragmentSparseArray = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {

        // reuse the cached fragment for this page if there is one
        ParentFragment fragment = fragmentSparseArray.get(position);

        if (fragment != null) {
            return fragment;
        }else {
            fragment = new LocationDetailFragment();
            fragmentSparseArray.append(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes TITLES with no bounds check; a position of 2 or more would throw
        // ArrayIndexOutOfBoundsException.
        return TITLES[position];
    }
}
