/*
 * Supplies the tabs of a show screen: event days, the about page and, when hasRoles is true, a
 * roles tab. The title array decides the tab count, and getItem creates the fragment for each
 * position from the given Show. Created fragments are cached by position, so asking again for the
 * same position returns the same instance. Only the fragment on screen is resumed, which is what
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT requests.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.base.ParentFragment;
import com.melvavex.tmteatr.fragment.DescriptionFragment;
import com.melvavex.tmteatr.fragment.EventsFragment;
import com.melvavex.tmteatr.fragment.ParticipantsFragment;
import com.melvavex.tmteatr.model.general.Show;

public class ShowPagerAdapter extends FragmentPagerAdapter {

    // explicitly create a SparseArray to store the references for the fragments
    private SparseArray<ParentFragment> fragmentSparseArray;
    private String[] titles;
    private Show mShow;

    public ShowPagerAdapter(Context context, FragmentManager fragmentManager, Show show, boolean hasRoles) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mShow = show;
        // Two tabs by default; hasRoles replaces this array with a three-entry one. getCount,
        // getPageTitle and the getItem branches all follow this array.
        titles = new String[]{
                context.getString(R.string.lbl_event_show_days),
                context.getString(R.string.lbl_about_show)
        };
        if (hasRoles) {
            titles = new String[]{
                context.getString(R.string.lbl_event_show_days),
                context.getString(R.string.lbl_about_show),
                context.getString(R.string.lbl_roles)
            };
        }
        fragmentSparseArray = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is returned as is, without reading the Show again.
        Fragment fragment = fragmentSparseArray.get(position);
        if (fragment != null) {
            return fragment;
        }
        if (position == 0) {
            fragment = EventsFragment.newInstance(mShow.getId(), mShow.getTitle(), mShow.getEvents());
        } else if (position == 1) {
            fragment = DescriptionFragment.newInstance(mShow.getDescription(), mShow.getContent());
        } else {
            fragment = ParticipantsFragment.newInstance(mShow.getParticipants());
        }
        // Every created fragment is cast to ParentFragment, so each of the three fragment classes
        // must extend it, or the cast throws ClassCastException.
        fragmentSparseArray.append(position, (ParentFragment) fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be below getCount, or the array index is out of range.
        return titles[position];
    }
}
