/*
 * Lists tickets, one row each, with labelled date and time, location, title and, for tickets that
 * have not succeeded, a status line. The label strings are read once in the constructor and reused
 * for every row. Row taps reach the abstract onItemClick with the row's current adapter position.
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
import com.melvavex.tmteatr.contract.TicketStatus;
import com.melvavex.tmteatr.model.general.Ticket;
import com.melvavex.tmteatr.utils.AppUtils;

import java.util.List;

public abstract class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    private List<Ticket> ticketList;
    private String dateString;
    private String timeString;

    protected TicketAdapter(Context context, List<Ticket> ticketList) {
        this.ticketList = ticketList;
        this.mContext = context;
        // The labels are loaded once here, not on every bind. A language change therefore shows up
        // only in a newly created adapter.
        dateString = mContext.getString(R.string.lbl_date);
        timeString = mContext.getString(R.string.lbl_time);
    }

    class TicketHolder extends RecyclerView.ViewHolder {

        TextView itemEventDayTextView;
        TextView itemEventTimeTextView;
        TextView itemLocationTextView;
        TextView itemTitleTextView;
        TextView itemStatusTextView;

        TicketHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(v -> {
                // Taps that arrive while the row has no adapter position (-1) are ignored.
                if (getAdapterPosition() > -1)
                    onItemClick(getAdapterPosition());
            });

        }
    }

    public abstract void onItemClick(int position);

    private void holdProduct(RecyclerView.ViewHolder viewHolder, final int pos) {
        final Ticket ticket = ticketList.get(pos);
        TicketHolder holder = (TicketHolder) viewHolder;

        // The date row is the date label, ": " and the ticket's event date, joined by
        // AppUtils.concatStrings. The time row is built the same way.
        holder.itemEventDayTextView.setText(AppUtils.concatStrings(dateString, ": ", ticket.getEvent_date()));
        holder.itemEventTimeTextView.setText(AppUtils.concatStrings(timeString, ": ", ticket.getEvent_time()));
        holder.itemLocationTextView.setText(ticket.getLocation_name());
        holder.itemTitleTextView.setText(ticket.getTitle());

        // Both branches set visibility, so a reused row that hid its status for a successful
        // ticket shows it again for any other status. Every status other than STATUS_SUCCESS gets
        // the same pending text.
        if (ticket.getStatus() == TicketStatus.STATUS_SUCCESS)
            holder.itemStatusTextView.setVisibility(View.GONE);
        else {
            holder.itemStatusTextView.setText(AppUtils.concatStrings(mContext.getResources().getString(R.string.lbl_status), ": ",
                    mContext.getResources().getString(R.string.lbl_pending)));
            holder.itemStatusTextView.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return ticketList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holdProduct(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ticket, parent, false));
    }
}
