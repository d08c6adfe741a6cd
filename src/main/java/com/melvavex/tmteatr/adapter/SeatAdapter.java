/*
 * Shows seats as numbered cells and lets a tap toggle a seat, with the subclass deciding through
 * onSeatClick whether the change stands. Status 2 is drawn white-on-blue and every other status
 * grey-on-white. The click listener set during each bind changes the status on the Seat object
 * held in the list, asks onSeatClick, then redraws that position.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.model.general.Seat;

import java.util.List;

public abstract class SeatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    private List<Seat> seatList;

    protected SeatAdapter(Context c, List<Seat> seats) {
        this.mContext = c;
        this.seatList = seats;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_seat, parent, false);
        return new SeatHolder(view);
    }

    /**
     * Gets the Seat after its status has already been flipped; returning false makes the adapter
     * set the status to 0.
     */
    public abstract boolean onSeatClick(Seat seat);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeatHolder seatHolder = (SeatHolder) holder;
        Seat seat = seatList.get(position);
        seatHolder.seatNumberTextView.setText(seat.getSeat_label_x());
        // Every bind sets both color and background, so a recycled cell never keeps the look of
        // the seat it showed before.
        if (seat.getStatus() == 2) {
            seatHolder.seatNumberTextView.setTextColor(mContext.getResources().getColor(R.color.white));
            seatHolder.seatNumberTextView.setBackground(mContext.getResources().getDrawable(R.drawable.square_rounded_blue));
        }else {
            seatHolder.seatNumberTextView.setTextColor(mContext.getResources().getColor(R.color.black_40));
            seatHolder.seatNumberTextView.setBackground(mContext.getResources().getDrawable(R.drawable.square_rounded_white));
        }
        // The listener captures this bind's seat and position and is replaced on every bind.
        // Trace: status 0 becomes 2, and if onSeatClick returns false it drops back to 0; status 2
        // becomes 0 whatever the callback returns; any other status, such as 1, becomes 0 on the
        // first tap.
        seatHolder.seatCardView.setOnClickListener(v -> {
            // toggle the seat; clear it again if the click is rejected
            seat.setStatus(seat.getStatus() == 0 ? 2 : 0);
            if (!onSeatClick(seat))
                seat.setStatus(0);
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        return seatList.size();
    }

    class SeatHolder extends RecyclerView.ViewHolder {

        View seatCardView;
        TextView seatNumberTextView;

        SeatHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
