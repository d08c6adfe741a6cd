/*
 * Wires the views of a LocationAdapter row into its holder's fields and later clears them.
 * ButterKnife.bind in the holder's constructor builds this object with the inflated row. The
 * constructor fills the four fields from the item layout ids. unbind nulls them again and works
 * only once, since a second call finds target already null and throws.
 */
package com.melvavex.tmteatr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class LocationAdapter$LocationHolder_ViewBinding implements Unbinder {
    private LocationAdapter.LocationHolder target;

    public LocationAdapter$LocationHolder_ViewBinding(LocationAdapter.LocationHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view is of another type; the
        // quoted field name only labels that error.
        target.itemTitleTextView = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTextView'", TextView.class);
        target.itemDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'itemDescriptionTextView'", TextView.class);
        target.itemImageView = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemImageView'", ImageView.class);
        target.cardView = Utils.findRequiredView(source, R.id.card_view, "field 'cardView'");
    }

    @Override
    public void unbind() {
        LocationAdapter.LocationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTitleTextView = null;
        target.itemDescriptionTextView = null;
        target.itemImageView = null;
        target.cardView = null;
    }
}
