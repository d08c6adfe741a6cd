/*
 * Binds a PaymentAdapter row's name, description, radio icon and clickable content area to the
 * DataValueHolder fields, and releases them on unbind. ButterKnife.bind in the holder's
 * constructor creates this object, so mainContentView is set before the constructor attaches its
 * click listener. unbind is single-use: target is cleared first, and a repeat call throws.
 */
package com.melvavex.tmteatr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class PaymentAdapter$DataValueHolder_ViewBinding implements Unbinder {
    private PaymentAdapter.DataValueHolder target;

    public PaymentAdapter$DataValueHolder_ViewBinding(PaymentAdapter.DataValueHolder target, View source) {
        this.target = target;

        target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
        target.itemDescriptionTv = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'itemDescriptionTv'", TextView.class);
        target.itemSelectedIv = Utils.findRequiredViewAsType(source, R.id.item_selected_iv, "field 'itemSelectedIv'", ImageView.class);
        // Looked up as a plain View, so any view type fits the main_content id.
        target.mainContentView = Utils.findRequiredView(source, R.id.main_content, "field 'mainContentView'");
    }

    @Override
    public void unbind() {
        PaymentAdapter.DataValueHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemNameTv = null;
        target.itemDescriptionTv = null;
        target.itemSelectedIv = null;
        target.mainContentView = null;
    }
}
