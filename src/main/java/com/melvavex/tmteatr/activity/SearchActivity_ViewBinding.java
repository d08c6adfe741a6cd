/*
 * Binds SearchActivity's recycler view, SearchView and three plain layout views by id from a
 * source view, and nulls every field on unbind. The views without a class argument go through
 * findRequiredView because their fields are typed as plain View.
 */
package com.melvavex.tmteatr.activity;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing, and the quoted field name appears in the error.
     */
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;
        target.mAutocompleteRecyclerView = Utils.findRequiredViewAsType(source, R.id.autocompleteRecyclerView, "field 'mAutocompleteRecyclerView'", RecyclerView.class);
        target.mSearchEditView = Utils.findRequiredViewAsType(source, R.id.main_searchedittext, "field 'mSearchEditView'", SearchView.class);
        target.mCloseSearchView = Utils.findRequiredView(source, R.id.close_search_view, "field 'mCloseSearchView'");
        target.mClearSearchView = Utils.findRequiredView(source, R.id.clear_search_view, "field 'mClearSearchView'");
        target.mActivityLyt = Utils.findRequiredView(source, R.id.activity_lyt, "field 'mActivityLyt'");
        target.mLoadingLyt = Utils.findRequiredView(source, R.id.loadingLyt, "field 'mLoadingLyt'");
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mAutocompleteRecyclerView = null;
        target.mSearchEditView = null;
        target.mCloseSearchView = null;
        target.mClearSearchView = null;
        target.mActivityLyt = null;
        target.mLoadingLyt = null;
    }
}
