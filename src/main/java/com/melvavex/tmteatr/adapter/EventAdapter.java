/*
 * Groups one EventGroup's events by formatted start date and shows each date as a row. Each row
 * has a title with the date and a strip of buttons, one per event on that date, each labelled with
 * that event's start time. The constructor builds the ComplexData rows once from the group.
 * holdProduct rebuilds a row's buttons on every bind, and tapping a button hands that event's id
 * to onEventClick, which a subclass supplies. Rows appear in HashSet iteration order, which does
 * not sort the dates.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.model.general.ComplexData;
import com.melvavex.tmteatr.model.general.Event;
import com.melvavex.tmteatr.model.general.EventGroup;
import com.melvavex.tmteatr.model.general.SimpleData;
import com.melvavex.tmteatr.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * One entry per distinct date, filled only in the constructor, so later changes to the group's
     * events do not appear here.
     */
    private List<ComplexData> titles = new ArrayList<>();

    EventAdapter(Context context, EventGroup eventGroup) {
        this.mContext = context;
        List<Event> productSubList = eventGroup.getEventList();
        // A set, so events whose start times format to the same date string produce a single date
        // key and a single row.
        Set<String> dates = new HashSet<>();
        for (Event item : productSubList) {
            dates.add(AppUtils.getFormattedDate(item.getStart_time()));
        }

        for (String date : dates) {
            List<SimpleData> eventKeys = new ArrayList<>();
            Event event = new Event();
            // Every event is compared against every date, so building the rows costs dates times
            // events comparisons. The last matching event is kept only so the row title can be
            // formatted from it.
            for (Event m : productSubList) {
                if (AppUtils.getFormattedDate(m.getStart_time()).equals(date)) {
                    eventKeys.add(new SimpleData(m.getId(), m.getStart_time()));
                    event = m;
                }
            }
            // Skips a date that no event matched, so no header is added without buttons.
            if (eventKeys.size() == 0) continue;
            ComplexData header = new ComplexData();
            header.setTitle(AppUtils.getFormattedDate(event.getStart_time()));
            header.setSimpleDataList(eventKeys);
            titles.add(header);
        }
    }

    private void holdProduct(RecyclerView.ViewHolder holder, int position) {
        SimpleHolder simpleHolder = (SimpleHolder) holder;
        ComplexData subItem = titles.get(position);
        // A recycled holder still has the buttons from its previous bind, and they must go before
        // the new ones are added.
        simpleHolder.frameLayout.removeAllViews();
        // The FrameLayout stacks its children, so each button starts where the one before it ends.
        int left = 0;
        for (SimpleData eventKey : subItem.getSimpleDataList()) {
            Button button = new Button(mContext);
            button.setText(AppUtils.getFormattedTime(eventKey.getValue()));
            button.setBackgroundResource(R.drawable.square_rounded_cyan);
            button.setPadding(4, 0, 4, 0);
            // The lambda captures this iteration's eventKey, so each button reports its own event
            // id.
            button.setOnClickListener(v -> onEventClick(eventKey.getKey()));
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(left, 4, 0, 10);
            // Measuring with zero, which means unspecified specs, gives the button's natural width
            // before layout, so left can move past it. Example: buttons 120 and 100 pixels wide
            // get left margins 0, 124, and then 228 for a third button.
            button.measure(0, 0);
            left += button.getMeasuredWidth() + 4;
            simpleHolder.frameLayout.addView(button, params);
        }
        simpleHolder.itemNameTextView.setText(titles.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holdProduct(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_simple, parent, false);
        return new SimpleHolder(view);
    }

    abstract void onEventClick(int eventId);

    class SimpleHolder extends RecyclerView.ViewHolder {
        TextView itemNameTextView;
        FrameLayout frameLayout;

        SimpleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
