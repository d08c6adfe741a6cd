/*
 * Maps the four main tabs to new fragments: 0 gives MainTabFragment, 1 LikesFragment, 2
 * MyTicketsFragment, and any other position SettingsFragment. FragmentPagerAdapter calls getItem
 * only when it holds no fragment for a position. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps
 * off-screen pages below the resumed state.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvavex.tmteatr.fragment.LikesFragment;
import com.melvavex.tmteatr.fragment.MainTabFragment;
import com.melvavex.tmteatr.fragment.MyTicketsFragment;
import com.melvavex.tmteatr.fragment.SettingsFragment;

public class MainViewPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;

    public MainViewPagerAdapter(Context c,FragmentManager fm) {
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = c;
    }

    @Override
    public Fragment getItem(int position) {
        //返回要滑动的VIEW
        if (position == 0){
            return new MainTabFragment();
        }else if (position == 1){
            return new LikesFragment();
        }else if (position == 2){
            return new MyTicketsFragment();
        }else {
            return new SettingsFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

}
