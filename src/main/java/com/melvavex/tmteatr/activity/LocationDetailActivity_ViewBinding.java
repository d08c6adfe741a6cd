/*
 * Looks up each view LocationDetailActivity needs by id through Butter Knife helpers and assigns
 * it to the activity's package-private fields, then nulls those fields again on unbind. Binding
 * must happen after the layout is inflated, and unbind may run only once.
 */
package com.melvavex.tmteatr.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melvavex.tmteatr.R;

public class LocationDetailActivity_ViewBinding implements Unbinder {
    private LocationDetailActivity target;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public LocationDetailActivity_ViewBinding(LocationDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup uses a required-view helper, which throws if the id is missing or the view has
     * the wrong type. The quoted field name is used in that error message.
     */
    public LocationDetailActivity_ViewBinding(LocationDetailActivity target, View source) {
        this.target = target;
        // detail_pager is the image pager, distinct from the tab pager bound from lis_view_pager
        // below.
        target.mImagesPager = Utils.findRequiredViewAsType(source, R.id.detail_pager, "field 'mImagesPager'", ViewPager.class);
        target.mContentProgress = Utils.findRequiredViewAsType(source, R.id.content_progress, "field 'mContentProgress'", ProgressBar.class);
        target.mShowTitleTextView = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'mShowTitleTextView'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // fullScreenView goes through Utils.findRequiredView with no class argument, matching its plain View field
        // type.
        target.fullScreenView = Utils.findRequiredView(source, R.id.full_screen_view, "field 'fullScreenView'");
        target.itemDescriptionTxt = Utils.findRequiredViewAsType(source, R.id.item_description_text, "field 'itemDescriptionTxt'", TextView.class);
        target.fullViewMessageTextView = Utils.findRequiredViewAsType(source, R.id.full_message_tv, "field 'fullViewMessageTextView'", TextView.class);
        target.mActivityTabLayout = Utils.findRequiredViewAsType(source, R.id.list_sections_tab, "field 'mActivityTabLayout'", TabLayout.class);
        target.mActivityPager = Utils.findRequiredViewAsType(source, R.id.lis_view_pager, "field 'mActivityPager'", ViewPager.class);
        target.mImageCountTextView = Utils.findRequiredViewAsType(source, R.id.image_count_tv, "field 'mImageCountTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Unbinding is one-shot: target is cleared first, so a second call finds null and throws.
        LocationDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
