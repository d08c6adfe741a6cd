/*
 * Lists single events as rows showing day of month, month name, weekday name and start time, plus
 * either a buy button or a not-available label depending on free seats. Month and weekday names
 * come from string arrays read once in the constructor. holdProduct formats numeric parts of the
 * start time and uses them to index those arrays. Tapping the buy button passes the row's adapter
 * position, not an event id, to onEventClick.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.model.general.Event;
import com.melvavex.tmteatr.utils.AppUtils;

import java.util.List;

public abstract class EventNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Event> eventList;
    private Context mContext;
    /**
     * Indexed by month number minus one, so it needs at least twelve entries, January first.
     */
    private String[] months;
    /**
     * Indexed directly by the parsed weekday number, with no shift by one as months has.
     */
    private String[] weekdays;

    protected EventNewAdapter(Context context, List<Event> events) {
        this.mContext = context;
        this.eventList = events;
        this.months = mContext.getResources().getStringArray(R.array.month_array);
        this.weekdays = mContext.getResources().getStringArray(R.array.weekdays_array);
    }

    private void holdProduct(RecyclerView.ViewHolder holder, int position) {
        EventHolder eventHolder = (EventHolder) holder;
        Event event = eventList.get(position);
        String startTime = event.getStart_time();
        long time = AppUtils.getDateAsLong(startTime);
        eventHolder.timeTextView.setText(AppUtils.getFormattedTime(startTime));
        eventHolder.dayTextView.setText(AppUtils.getFormattedDate("dd", time));
        // Zero is the fallback: if a parse throws, that value stays 0 and its label shows a dash.
        // A month parsed before a failing weekday parse keeps its value.
        int month = 0;
        int weekday = 0;
        try {
            month = Integer.parseInt(AppUtils.getFormattedDate("MM", time));
            weekday = Integer.parseInt(AppUtils.getFormattedDate("u", time));
        } catch (Exception ignored) {
        }
        // Example: a month of 03 parses to 3 and shows months[2].
        eventHolder.monthTextView.setText(month > 0 ? months[month - 1] : "-");
        eventHolder.weekdayTextView.setText(weekday > 0 ? weekdays[weekday] : "-");
        // Both branches set enabled state and visibility because holders are recycled. INVISIBLE
        // keeps each view's space, so the row layout does not shift.
        if (event.getAvailable_seat_count() > 0) {
            eventHolder.buyTicketButton.setEnabled(true);
            eventHolder.buyTicketButton.setVisibility(View.VISIBLE);
            eventHolder.notAvailableTextView.setVisibility(View.INVISIBLE);
        } else {
            eventHolder.buyTicketButton.setEnabled(false);
            eventHolder.buyTicketButton.setVisibility(View.INVISIBLE);
            eventHolder.notAvailableTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holdProduct(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_event, parent, false);
        return new EventHolder(view);
    }

    public abstract void onEventClick(int itemId);

    class EventHolder extends RecyclerView.ViewHolder {
        TextView dayTextView;
        TextView monthTextView;
        TextView weekdayTextView;
        TextView timeTextView;
        TextView notAvailableTextView;
        Button buyTicketButton;

        EventHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder, and it reads the position at tap time, which is NO_POSITION if
            // the row is no longer bound to an item.
            buyTicketButton.setOnClickListener(v -> onEventClick(getAdapterPosition()));
        }
    }
}
