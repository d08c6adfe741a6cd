/*
 * Lists seat groups as expandable rows, each holding a nested list of seat lines built from the
 * group's visible seats. Binding a row creates a SeatLineAdapter for those seats, and seat clicks
 * are forwarded from it up to this adapter's onSeatClick, so a subclass gets clicks from every
 * level of nesting. A tap on the group header shows or hides the nested list, turns the arrow and
 * then calls onItemClick. Which positions are open is stored in the adapter rather than in the
 * views, so expansion survives row reuse and rebinding.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.model.general.Seat;
import com.melvavex.tmteatr.model.general.SeatGroup;
import com.melvavex.tmteatr.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Subclasses supply the two callbacks: onSeatClick for a seat in any group, and onItemClick for a
 * tap on a group header.
 */
public abstract class SeatGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<SeatGroup> seatGroupList;
    /** Positions of the open groups, so a reused row shows its own group's state. */
    private final Set<Integer> openGroups = new HashSet<>();
    /**
     * The list is stored by reference, so entries the caller changes later show up at the next
     * bind.
     */
    protected SeatGroupAdapter(Context context, List<SeatGroup> seatGroupList) {
        this.seatGroupList = seatGroupList;
        this.mContext = context;
    }

    class SeatGroupHolder extends RecyclerView.ViewHolder {

        TextView availableSeatsTextView;
        RecyclerView seatsRecyclerView;
        ImageView expandItem;

        SeatGroupHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Its return value is passed back, unchanged, through the nested line adapter to the seat
     * adapter that reported the click.
     */
    public abstract boolean onSeatClick(Seat seat);
    public abstract void onItemClick(int position);

    private void holdProduct(RecyclerView.ViewHolder viewHolder, final int pos) {
        final SeatGroup seatGroup = seatGroupList.get(pos);
        SeatGroupHolder holder = (SeatGroupHolder) viewHolder;
        List<Seat> seatLineList = new ArrayList<>();
        // Seats whose isVisible is false are left out of both the nested list and the count. For
        // example, a group of 10 seats with 2 hidden shows 8.
        for (Seat seat : seatGroup.getSeats()) {
            if (seat.isVisible())
                seatLineList.add(seat);
        }

        // A new line adapter is built on every bind, so a reused row never keeps the seats of the
        // group it showed before.
        SeatLineAdapter lineAdapter = new SeatLineAdapter(mContext, seatLineList) {
            @Override
            public boolean onSeatClick(Seat seat) {
                return SeatGroupAdapter.this.onSeatClick(seat);
            }
        };

        // The header gets the group name, then " (", then the visible-seat count followed by ")".
        // These pieces are joined by AppUtils.concatStrings.
        holder.availableSeatsTextView.setText(AppUtils.concatStrings(seatGroup.getName(), " (", seatLineList.size()+")"));
        holder.seatsRecyclerView.setAdapter(lineAdapter);
        holder.seatsRecyclerView.setHasFixedSize(true);
        holder.seatsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        holder.seatsRecyclerView.setVisibility(openGroups.contains(pos) ? View.VISIBLE : View.GONE);
        // A reused row may still carry the filled-after rotation from an earlier toggle, so the
        // rotation is cleared first. Without this, setRotation would not show the bound group's
        // state.
        holder.expandItem.clearAnimation();
        holder.expandItem.setRotation(openGroups.contains(pos) ? 180 : 0);
        holder.availableSeatsTextView.setOnClickListener(v -> {
                // Expansion state is read from the nested list's visibility, which the bind set from
                // openGroups, so the arrow and the list agree on every toggle.
                boolean show = holder.seatsRecyclerView.getVisibility() == View.GONE;
                if (show)
                    openGroups.add(pos);
                else
                    openGroups.remove(pos);
            RotateAnimation ra = show ? new RotateAnimation(0, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f) :
                    new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setInterpolator(new LinearInterpolator());
            ra.setRepeatCount(0);
            ra.setFillAfter(true);
            ra.setDuration(250);
            // The animation turns the arrow from the angle the bind left, so that angle is reset first.
            holder.expandItem.setRotation(0);
            holder.expandItem.startAnimation(ra);
            holder.seatsRecyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
            // The callback runs after the nested list has been shown or hidden, with the position
            // this row was bound to.
            onItemClick(pos);
        });
    }


    @Override
    public int getItemCount() {
        return seatGroupList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holdProduct(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeatGroupHolder(LayoutInflater.from(mContext).inflate(R.layout.item_seat_group_list, parent, false));
    }
}
