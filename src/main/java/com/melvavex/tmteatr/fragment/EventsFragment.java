/*
 * Shows the events of one show as a list, using events handed over in the arguments when there are
 * any and otherwise fetching them from the API. newInstance packs show id, title and events into
 * the arguments; initializeUi reads them, then either groups the given events or starts
 * getEventsList, and attaches an EventNewAdapter over mEventsList. Network results refill that
 * same list instance and rebuild eventGroupList by location, so the adapter keeps its reference.
 * Tapping an event opens EventsActivity with the title and the event id. onCreateView keeps one
 * inflated layout and triggers a refetch when it is reused with data.
 */
package com.melvavex.tmteatr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.activity.EventsActivity;
import com.melvavex.tmteatr.adapter.EventGroupAdapter;
import com.melvavex.tmteatr.adapter.EventNewAdapter;
import com.melvavex.tmteatr.base.ParentFragment;
import com.melvavex.tmteatr.model.general.Event;
import com.melvavex.tmteatr.model.general.EventGroup;
import com.melvavex.tmteatr.model.response.ListResponse;
import com.melvavex.tmteatr.network.NetworkUtil;
import com.melvavex.tmteatr.utils.AppConstants;
import com.melvavex.tmteatr.utils.DialogUtils;

import java.io.Serializable;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventsFragment extends ParentFragment {
    RecyclerView mEventsRecyclerView;
    ProgressBar mContentProgress;
    private String title;
    private View mMainLayout;
    private EventNewAdapter mEventAdapter;
    private EventGroupAdapter mEventGroupAdapter;
    private List<Event> mEventsList = new ArrayList<>();
    private List<EventGroup> eventGroupList = new ArrayList<>();
    /**
     * Defaults to 0 when the arguments carry no show id.
     */
    private int showId = 0;

    public EventsFragment() {
        // Required empty public constructor
    }

    /**
     * Groups mEventsList by location id and appends one EventGroup per location to eventGroupList
     * without clearing it first, so callers clear the group list before regrouping. For events
     * with location ids [3, 5, 3], this makes two groups: the one for 3 holds the first and third
     * events and takes its name, start time and title from the third.
     */
    private void generateGroups() {
        Set<Integer> locationsSet = new HashSet<>();
        for (Event event : mEventsList) {
            locationsSet.add(event.getLocation_id());
        }
        // Group order follows HashSet iteration over the ids, not the order of the events.
        for (int i : locationsSet) {
            List<Event> eventList = new ArrayList<>();
            Event mLastEvent = new Event();
            for (Event event : mEventsList) {
                if (event.getLocation_id() == i) {
                    eventList.add(event);
                    // The last matching event wins, so a group's labels come from its final event
                    // in list order.
                    mLastEvent = event;
                }

            }
            if (eventList.size() == 0) {
                continue;
            }
            EventGroup eventGroup = new EventGroup();
            eventGroup.setEventList(eventList);
            eventGroup.setLocation_name(mLastEvent.getLocation_name());
            eventGroup.setStart_time(mLastEvent.getStart_time());
            eventGroup.setTitle(mLastEvent.getTitle());
            eventGroupList.add(eventGroup);
        }
    }

    private void getEventsList(int showId) {
        // Without a connection it shows the error and leaves the screen without making any
        // request.
        if (!NetworkUtil.isConnected(mBaseActivity)) {
            DialogUtils.showSnackBar(mEventsRecyclerView, getString(R.string.err_network));
            mBaseActivity.onBackPressed();
            return;
        }
        Call<ListResponse<Event>> eventIndex = mApis.getEventIndex(showId, "documents,events,location");
        NetworkUtil.enqueueCall(mContentProgress, eventIndex, new Callback<ListResponse<Event>>() {

            @Override
            public void onResponse(Call<ListResponse<Event>> call, Response<ListResponse<Event>> response) {
                if (response.body() != null) {
                    // The list is changed in place rather than replaced, because the adapter holds
                    // this exact instance.
                    mEventsList.clear();
                    // The group list is cleared first because generateGroups only appends to it.
                    eventGroupList.clear();
                    mEventsList.addAll(response.body().getResult());
                    generateGroups();
                    mEventAdapter.notifyDataSetChanged();
                } else {
                    DialogUtils.showToast(mBaseActivity,
                        getString(R.string.err_cant_get_data), false);
                    mBaseActivity.onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<ListResponse<Event>> call, Throwable t) {
                // Connection and timeout errors only show a snackbar and keep the screen open. Any
                // other failure shows a toast and goes back.
                if (t instanceof ConnectException || t instanceof UnknownHostException) {
                    DialogUtils.showSnackBar(mEventsRecyclerView, getString(R.string.err_connection));
                } else if (t instanceof SocketTimeoutException) {
                    DialogUtils.showSnackBar(mEventsRecyclerView, getString(R.string.hint_timeout_title));
                } else {
                    DialogUtils.showToast(mBaseActivity,
                            getString(R.string.err_cant_get_data), false);
                    mBaseActivity.onBackPressed();
                }
            }
        });
    }

    public static EventsFragment newInstance(int showId, String title, List<Event> events) {
        Bundle args = new Bundle();
        args.putInt(AppConstants.EXTRA_SHOW_ID, showId);
        args.putString("title", title);
        // The list is cast to Serializable, so passing a List implementation that is not
        // Serializable throws ClassCastException here.
        args.putSerializable("events", (Serializable) events);
        EventsFragment fragment = new EventsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_events_list;
    }

    @Override
    public void initializeUi() {
        if (getArguments() != null) {
            showId = getArguments().getInt(AppConstants.EXTRA_SHOW_ID, 0);
            title = getArguments().getString("title");
            mEventsList = (List<Event>) getArguments().getSerializable("events");
            // A missing or empty events argument swaps in a fresh list and fetches from the
            // network. Otherwise the passed events are grouped right away.
            if (mEventsList == null || mEventsList.size() == 0) {
                mEventsList = new ArrayList<>();
                getEventsList(showId);
            } else {
                generateGroups();
            }
        } else {
            // Without arguments it shows an error and goes back, but the adapter setup below still
            // runs on the empty list.
            DialogUtils.showToast(mBaseActivity, getString(R.string.err_cant_get_data));
            mBaseActivity.onBackPressed();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseActivity);
        mEventsRecyclerView.setLayoutManager(linearLayoutManager);
        mEventsRecyclerView.setHasFixedSize(true);

        // The adapter is built after the fetch is started, and the response callback calls
        // notifyDataSetChanged on it.
        mEventAdapter = new EventNewAdapter(mBaseActivity, mEventsList) {
          @Override
          public void onEventClick(int position) {
            Intent intent = new Intent(mBaseActivity, EventsActivity.class);
            intent.putExtra("title", title);
            // The position indexes mEventsList, the same list the adapter was given.
            intent.putExtra("eventId", mEventsList.get(position).getId());
            startActivity(intent);
          }
        };
        mEventsRecyclerView.setAdapter(mEventAdapter);
        mEventAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates. Later calls return the same view.
        if (mMainLayout == null) {
            mMainLayout = inflater.inflate(getLayout(), container, false);
        } else {
            // A reused view that already holds events is emptied and refetched, so the list does
            // not show stale data.
            if (mEventsList != null && mEventsList.size() > 0) {
                mEventsList.clear();
                eventGroupList.clear();
                mEventAdapter.notifyDataSetChanged();
                getEventsList(showId);
            }
        }
        return mMainLayout;
    }
}
