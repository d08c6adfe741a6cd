package com.melvavex.tmteatr.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melvavex.tmteatr.R;

/**
 * Assigns LocationDetailActivity's view fields from the layout ids; unbind sets them back to null.
 */
public class LocationDetailActivity_ViewBinding implements Unbinder {
    private LocationDetailActivity target;

    public LocationDetailActivity_ViewBinding(LocationDetailActivity target) {
        // Views are looked up under the window's decor view, so the content view has to be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LocationDetailActivity_ViewBinding(LocationDetailActivity target, View source) {
        this.target = target;
        target.mImagesPager = a_2.b(source, R.id.detail_pager, "field 'mImagesPager'", ViewPager.class);
        target.mContentProgress = a_2.b(source, R.id.content_progress, "field 'mContentProgress'", ProgressBar.class);
        target.mShowTitleTextView = a_2.b(source, R.id.item_name_tv, "field 'mShowTitleTextView'", TextView.class);
        target.appBarLayout = a_2.b(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
        target.mToolbar = a_2.b(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.collapsingToolbarLayout = a_2.b(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // fullScreenView goes through a_2.a with no class argument, matching its plain View field
        // type.
        target.fullScreenView = a_2.a(source, R.id.full_screen_view, "field 'fullScreenView'");
        target.itemDescriptionTxt = a_2.b(source, R.id.item_description_text, "field 'itemDescriptionTxt'", TextView.class);
        target.fullViewMessageTextView = a_2.b(source, R.id.full_message_tv, "field 'fullViewMessageTextView'", TextView.class);
        target.mActivityTabLayout = a_2.b(source, R.id.list_sections_tab, "field 'mActivityTabLayout'", TabLayout.class);
        target.mActivityPager = a_2.b(source, R.id.lis_view_pager, "field 'mActivityPager'", ViewPager.class);
        target.mImageCountTextView = a_2.b(source, R.id.image_count_tv, "field 'mImageCountTextView'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        LocationDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind throws instead of running again; afterwards
        // any activity code reading these fields sees null.
        this.target = null;
        target.mImagesPager = null;
        target.mContentProgress = null;
        target.mShowTitleTextView = null;
        target.appBarLayout = null;
        target.mToolbar = null;
        target.collapsingToolbarLayout = null;
        target.fullScreenView = null;
        target.itemDescriptionTxt = null;
        target.fullViewMessageTextView = null;
        target.mActivityTabLayout = null;
        target.mActivityPager = null;
        target.mImageCountTextView = null;
    }
}
