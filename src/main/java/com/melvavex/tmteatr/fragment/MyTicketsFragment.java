/*
 * Lists the user's tickets, read from the local database through DbViewModel, in a single-column
 * list with a message panel for the no-tickets case. initializeUi fixes the panel text and icon,
 * disables pull-to-refresh, builds the adapter over mTicketList and then subscribes in getTickets.
 * Each emitted ticket list replaces the contents of mTicketList in place on the main thread and
 * toggles the panel. The subscription is kept in disposable and disposed in onDetach. Tapping a
 * ticket opens its detail screen.
 */
package com.melvavex.tmteatr.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.activity.TicketDetailActivity;
import com.melvavex.tmteatr.adapter.TicketAdapter;
import com.melvavex.tmteatr.base.ParentFragment;
import com.melvavex.tmteatr.db.viewmodel.DbViewModel;
import com.melvavex.tmteatr.model.general.Ticket;
import com.melvavex.tmteatr.utils.AppConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyTicketsFragment extends ParentFragment {
    /**
     * Holds the database subscription made in getTickets; stays null until initializeUi runs.
     */
    private Disposable disposable = null;

    private List<Ticket> mTicketList = new ArrayList<>();

    private TicketAdapter ticketAdapter;

    private DbViewModel mDbViewModel;

    RecyclerView mShowsRecyclerView;

    ProgressBar mProgressWheel;

    ImageView mMessageImageView;

    TextView mMessageTitleTv;

    View mRecheckButton;

    TextView mMessageBodyTv;

    TextView mFragmentTitleTextView;

    SwipeRefreshLayout mSwipeRefreshLayout;

    LinearLayout linearLayoutNothing;

    private void getTickets() {
        // observeOn moves each emission to the main thread, since the handlers below touch views.
        disposable = mDbViewModel.getTickets()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ticketList -> {

                    // Cleared and refilled rather than replaced, because the adapter keeps a
                    // reference to this same list.
                    mTicketList.clear();
                    mTicketList.addAll(ticketList);
                    ticketAdapter.notifyDataSetChanged();

                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    // An empty result shows the panel whose text initializeUi already set; any
                    // rows hide it.
                    if(ticketList.size() == 0){
                        linearLayoutNothing.setVisibility(View.VISIBLE
                        );
                    }else{
                        linearLayoutNothing.setVisibility(View.GONE
                        );
                    }

                }, throwable -> {
                    // Errors only stop the spinner; the list keeps its last contents and no
                    // message is shown.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_show_index;
    }

    @Override
    public void initializeUi() {
        // Scoped to this fragment, and it must exist before getTickets subscribes.
        mDbViewModel = ViewModelProviders.of(this).get(DbViewModel.class);

        mFragmentTitleTextView.setVisibility(View.VISIBLE);
        mFragmentTitleTextView.setText(R.string.lbl_my_tickets);
        linearLayoutNothing.setVisibility(View.GONE);
        mMessageTitleTv.setText(R.string.lbl_my_tickets);
        mMessageBodyTv.setText(R.string.lbl_no_tickets);
        mMessageImageView.setImageResource(R.drawable.ico_no_tickets);
        // The swipe gesture is disabled; new data arrives only through the subscription.
        mSwipeRefreshLayout.setEnabled(false);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mBaseActivity,LinearLayoutManager.VERTICAL,false);
        mShowsRecyclerView.setLayoutManager(mLayoutManager);
        mShowsRecyclerView.setHasFixedSize(true);

        ticketAdapter = new TicketAdapter(mBaseActivity,mTicketList) {
            @Override
            public void onItemClick(int position) {
                Ticket ticket = mTicketList.get(position);
                Intent iShow = new Intent(mBaseActivity, TicketDetailActivity.class);
                // The detail screen gets the ticket's unique code and title, not the Ticket
                // object.
                iShow.putExtra("unique_code", ticket.getUnique_code());
                iShow.putExtra("title",ticket.getTitle());
                startActivityForResult(iShow, AppConstants.GENERAL_REQ);
            }
        };
        mShowsRecyclerView.setAdapter(ticketAdapter);
        getTickets();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Ends the subscription so no later emission updates this fragment's views.
        disposable.dispose();
    }

}
