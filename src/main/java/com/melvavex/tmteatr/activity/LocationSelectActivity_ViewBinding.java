/*
 * Binds LocationSelectActivity's recycler view and close button by id from a source view, and
 * nulls both fields on unbind.
 */
package com.melvavex.tmteatr.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class LocationSelectActivity_ViewBinding implements Unbinder {
    private LocationSelectActivity target;

    public LocationSelectActivity_ViewBinding(LocationSelectActivity target) {
        // Uses the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LocationSelectActivity_ViewBinding(LocationSelectActivity target, View source) {
        this.target = target;
        target.locationRecyclerView = Utils.findRequiredViewAsType(source, R.id.location_recyclerview, "field 'locationRecyclerView'", RecyclerView.class);
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", Button.class);
    }

    @Override
    public void unbind() {
        LocationSelectActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.locationRecyclerView = null;
        target.closeButton = null;
    }
}
