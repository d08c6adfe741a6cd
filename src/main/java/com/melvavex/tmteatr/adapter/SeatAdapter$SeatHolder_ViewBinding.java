/*
 * Binds a seat cell's clickable card and its number label to SeatHolder's fields and nulls them on
 * unbind. It runs from ButterKnife.bind in the holder's constructor. unbind may be called once
 * only; a second call throws IllegalStateException.
 */
package com.melvavex.tmteatr.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class SeatAdapter$SeatHolder_ViewBinding implements Unbinder {
    private SeatAdapter.SeatHolder target;

    public SeatAdapter$SeatHolder_ViewBinding(SeatAdapter.SeatHolder target, View source) {
        this.target = target;

        target.seatCardView = Utils.findRequiredView(source, R.id.seat_card, "field 'seatCardView'");
        target.seatNumberTextView = Utils.findRequiredViewAsType(source, R.id.seat_number_tv, "field 'seatNumberTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SeatAdapter.SeatHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seatCardView = null;
        target.seatNumberTextView = null;
    }
}
