/*
 * Shows one row per distinct seat_label_y value, and each row holds a grid of all the seats that
 * share that label. The constructor splits the incoming seats into these rows and also keeps the
 * full list. Each bind collects the row's seats from that full list into a new SeatAdapter. Seat
 * clicks from the grid are forwarded to this adapter's onSeatClick, which the enclosing
 * SeatGroupAdapter overrides.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.model.general.Seat;
import com.melvavex.tmteatr.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SeatLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;

    /**
     * Holds one representative seat per distinct seat_label_y, in order of first appearance. Its
     * label and price head the row.
     */
    private List<Seat> seatLinesList = new ArrayList<>();
    /**
     * Holds every seat given to the constructor, duplicates of a label included. Each bind filters
     * this list.
     */
    private List<Seat> seatsAllList = new ArrayList<>();

    /**
     * Read once, when the adapter is built. It sets the grid's column count for every row.
     */
    private float dpWidth;

    SeatLineAdapter(Context context, List<Seat> seatList) {


        mContext = context;
        // Keeps the first seat seen for each label. For example, labels A, A, B, A give two rows:
        // A, taken from the first seat, and B. Labels are compared with equals, so a null label on
        // an incoming seat throws.
        for (Seat seat : seatList) {
            // check if not duplicate
            boolean hasDuplicate = false;
            for (Seat lineSeat : seatLinesList) {
                if (lineSeat.getSeat_label_y().equals(seat.getSeat_label_y())) {
                    hasDuplicate = true;
                    break;
                }
            }
            if (!hasDuplicate) {
                seatLinesList.add(seat);
            }
        }

        seatsAllList.addAll(seatList);

        dpWidth = AppUtils.getDpWidth(mContext);

    }

    class SeatLineHolder extends RecyclerView.ViewHolder {

        TextView seatLineTextView;
        RecyclerView seatsRecyclerView;

        SeatLineHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public abstract boolean onSeatClick(Seat seat);

    private void holdProduct(RecyclerView.ViewHolder viewHolder, final int pos) {
        final Seat seat = seatLinesList.get(pos);
        SeatLineHolder holder = (SeatLineHolder) viewHolder;

        // The price string is parsed as a float, so a value such as "40" shows as 40.0, and a
        // non-numeric price throws NumberFormatException during bind.
        holder.seatLineTextView.setText(AppUtils.concatStrings(seat.getSeat_label_y(), " ", mContext.getString(R.string.lbl_seat_line),
                " (" + Float.parseFloat(seat.getPrice()) + " man.)"));

        List<Seat> seatList = new ArrayList<>();

        // Seats are gathered in their original order. With the A, A, B, A example, row A gets
        // three seats and row B gets one.
        for (Seat s : seatsAllList) {
            if (s.getSeat_label_y().equals(seat.getSeat_label_y())) {
                seatList.add(s);
            }
        }

        SeatAdapter seatAdapter = new SeatAdapter(mContext, seatList) {
            @Override
            public boolean onSeatClick(Seat seat) {
                return SeatLineAdapter.this.onSeatClick(seat);
            }
        };

        holder.seatsRecyclerView.setAdapter(seatAdapter);
        holder.seatsRecyclerView.setHasFixedSize(true);
        // The column count is (dpWidth - 20) / 60, truncated. A width of 360 gives 340 / 60 =
        // 5.67, so 5 columns. Widths below 80 give 0, which GridLayoutManager rejects.
        holder.seatsRecyclerView.setLayoutManager(new GridLayoutManager(mContext, (int) ((dpWidth - 20) / 60)));
    }

    @Override
    public int getItemCount() {
        return seatLinesList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holdProduct(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeatLineHolder(LayoutInflater.from(mContext).inflate(R.layout.item_seat_line, parent, false));
    }

}
