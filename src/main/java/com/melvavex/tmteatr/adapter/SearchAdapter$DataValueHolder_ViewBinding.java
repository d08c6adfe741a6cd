/*
 * Connects a SearchAdapter row's icon, phrase text and category text to its DataValueHolder and
 * clears them on unbind. ButterKnife.bind in the holder's constructor builds this object, so
 * phraseText is set before the click listener reads it. unbind throws if called a second time,
 * because target is nulled on the first call.
 */
package com.melvavex.tmteatr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class SearchAdapter$DataValueHolder_ViewBinding implements Unbinder {
    private SearchAdapter.DataValueHolder target;

    public SearchAdapter$DataValueHolder_ViewBinding(SearchAdapter.DataValueHolder target, View source) {
        this.target = target;

        target.phraseImage = Utils.findRequiredViewAsType(source, R.id.sub_title_iv, "field 'phraseImage'", ImageView.class);
        target.phraseText = Utils.findRequiredViewAsType(source, R.id.main_title_text, "field 'phraseText'", TextView.class);
        target.categoryText = Utils.findRequiredViewAsType(source, R.id.sub_title_text, "field 'categoryText'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchAdapter.DataValueHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phraseImage = null;
        target.phraseText = null;
        target.categoryText = null;
    }
}
