/*
 * Lists event groups, one row per group, showing its location name above a nested vertical list of
 * that group's events built by EventAdapter. Each bind creates a new EventAdapter and a new layout
 * manager for the row's inner RecyclerView. The inner adapter forwards every tapped event id to
 * onItemClick, which a subclass implements. The sub title view is bound in the holder but is not
 * filled here.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.model.general.EventGroup;

import java.util.List;

public abstract class EventGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    private List<EventGroup> eventGroupList;

    protected EventGroupAdapter(Context context, List<EventGroup> eventGroups) {
        this.eventGroupList = eventGroups;
        this.mContext = context;
    }

    private void holdProduct(RecyclerView.ViewHolder holder, int position) {
        EventHolder productHolder = (EventHolder) holder;
        EventGroup item = eventGroupList.get(position);
        productHolder.itemMainTitleTextView.setText(item.getLocation_name());

        // A new manager is needed on each bind because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        LinearLayoutManager eventsLinearManager =
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // The anonymous subclass refers back to this outer adapter, so taps on inner buttons reach
        // its onItemClick. Because EventAdapter groups the events by date in its constructor, that
        // grouping runs again every time this row is bound.
        RecyclerView.Adapter<RecyclerView.ViewHolder> productSubAdapter = new EventAdapter(mContext, item) {
            @Override
            public void onEventClick(int itemId) {
                onItemClick(itemId);
            }
        };
        productHolder.itemSubListRecyclerView.setAdapter(productSubAdapter);
        productHolder.itemSubListRecyclerView.setLayoutManager(eventsLinearManager);
        productSubAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return eventGroupList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holdProduct(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_event_list, parent, false);
        return new EventHolder(view);
    }

    public abstract void onItemClick(int itemId);

    class EventHolder extends RecyclerView.ViewHolder {
        TextView itemMainTitleTextView;
        TextView itemSubTitleTextView;
        RecyclerView itemSubListRecyclerView;

        EventHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
