/*
 * Shows a grid of locations fetched from the server, with pull-to-refresh and a full-screen
 * message panel for the offline, empty and error states. initializeUi sets up the grid and adapter
 * through createList, which starts the first load. onRefresh and the recheck button both load
 * again through showData and getShowList. Each load empties mLocationsList, the list the adapter
 * reads, and fills it again from the Retrofit callback on success. Tapping a card opens the detail
 * screen with the chosen location.
 */
package com.melvavex.tmteatr.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.activity.LocationDetailActivity;
import com.melvavex.tmteatr.adapter.LocationAdapter;
import com.melvavex.tmteatr.base.ParentFragment;
import com.melvavex.tmteatr.model.general.Location;
import com.melvavex.tmteatr.model.response.ListResponse;
import com.melvavex.tmteatr.network.NetworkUtil;
import com.melvavex.tmteatr.utils.AppConstants;
import com.melvavex.tmteatr.utils.DialogUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both listeners itself, so the swipe layout and the recheck button can each point at
 * this instance.
 */
public class LocationIndexFragment extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    /**
     * Shared by reference with the adapter. It is cleared and refilled in place, never replaced,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<Location> mLocationsList = new ArrayList<>();
    private LocationAdapter locationAdapter;
    private int currentOffset = 0;
    RecyclerView mShowsRecyclerView;

    ProgressBar mProgressWheel;

    ImageView mMessageImageView;

    TextView mMessageTitleTv;

    View mRecheckButton;

    TextView mMessageBodyTv;

    SwipeRefreshLayout mSwipeRefreshLayout;

    LinearLayout linearLayoutNothing;

    @Override
    public int getLayout() {
        return R.layout.fragment_show_index;
    }

    @Override
    public void initializeUi() {
        // The message panel starts hidden; each load result decides whether it is shown.
        linearLayoutNothing.setVisibility(View.INVISIBLE);
        mRecheckButton.setOnClickListener(this);
        mLocationsList.clear();
        createList();
    }

    private void createList() {
        // One column when the item height in dp is below 210, two otherwise
        int scaleFactor = (int) (getResources().getDimension(R.dimen.list_item_height) / getResources().getDisplayMetrics().density);
        int mNoOfColumns;
        // For example, a 420 px item height on a density-2.0 screen gives 210 dp, so two columns;
        // 300 px at the same density gives 150, so one. The cast truncates, so 209.9 counts as
        // 209.
        if (scaleFactor < 210) {
            mNoOfColumns = 1;
        } else {
            mNoOfColumns = 2;
        }
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mBaseActivity, mNoOfColumns);
        mShowsRecyclerView.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // relayout on updates.
        mShowsRecyclerView.setHasFixedSize(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // An anonymous adapter subclass, so the click handler can read mLocationsList and start
        // activities from this fragment.
        locationAdapter = new LocationAdapter(mBaseActivity, mLocationsList) {
            @Override
            public void onItemClick(int position) {
                Location location = mLocationsList.get(position);
                Intent iShow = new Intent(mBaseActivity, LocationDetailActivity.class);
                // Both the id and the whole Location are passed, so Location must be Parcelable or
                // Serializable for putExtra to accept it.
                iShow.putExtra("locationId", location.getId());
                iShow.putExtra("location", location);
                // Started through the fragment, so the result comes back to this fragment under
                // request code GENERAL_REQ.
                startActivityForResult(iShow, AppConstants.GENERAL_REQ);
            }
        };
        mShowsRecyclerView.setAdapter(locationAdapter);
        // Starts the first load only once the adapter exists, because getShowList calls
        // notifyDataSetChanged on it.
        showData(currentOffset);
    }

    private void showData(int offset) {
        currentOffset = offset;
        getShowList();
    }

    private void getShowList() {
        // The spinner is shown before any branch, so every exit path below has to turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        // The old rows are dropped before the request, so a refresh shows an empty grid until the
        // reply arrives.
        mLocationsList.clear();
        locationAdapter.notifyDataSetChanged();

        // Offline: shows the disconnected panel with the recheck button, stops the spinner and
        // returns without sending a request.
        if (!NetworkUtil.isConnected(mBaseActivity)) {
            if (mLocationsList.size() == 0) {
                linearLayoutNothing.setVisibility(View.VISIBLE);
                mMessageImageView.setImageResource(R.drawable.disconnected_icon);
                mMessageTitleTv.setText(getResources().getText(R.string.err_network));
                mMessageBodyTv.setText(getResources().getText(R.string.no_network_msg));
                mRecheckButton.setVisibility(View.VISIBLE);
            } else {
                DialogUtils.showSnackBar(mShowsRecyclerView, getString(R.string.err_connection));
            }
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            return;
        }

        // Asks for the first 20 locations, starting at 0.
        Call<ListResponse<Location>> api = mApis.getLocationIndex(0, 20);
        NetworkUtil.enqueueCall(api, new Callback<ListResponse<Location>>() {
            @Override
            public void onResponse(Call<ListResponse<Location>> call, Response<ListResponse<Location>> response) {
                // The reply can arrive after the fragment is detached. getResources and getString
                // would then throw, so the callback returns early.
                if (!isAdded()) return;
                ListResponse<Location> mListResponse = response.body();
                // A null body, which Retrofit gives for a non-2xx HTTP reply, skips both branches
                // and leaves only the spinner stop below.
                if (mListResponse != null && mListResponse.getStatus()) {
                    List<Location> results = mListResponse.getResult();

                    // A null or empty result adds nothing, which leads to the nothing-found panel
                    // below.
                    if (results != null && results.size() > 0) {
                        mLocationsList.addAll(results);
                    }

                    if (mLocationsList.size() == 0) {
                        mMessageImageView.setImageResource(R.drawable.reload_icon);
                        mMessageTitleTv.setText(getResources().getText(R.string.hint_nothing_found));
                        mMessageBodyTv.setText(getResources().getText(R.string.hint_we_found_nothing));
                        linearLayoutNothing.setVisibility(View.VISIBLE);

                    } else {
                        linearLayoutNothing.setVisibility(View.INVISIBLE);
                        // The recheck button stays hidden while rows are shown; in the empty case
                        // its visibility is left as it was.
                        mRecheckButton.setVisibility(View.GONE);
                    }
                    locationAdapter.notifyDataSetChanged();
                } else if (mListResponse != null) {
                    // The server reported a failure status, so its message is shown as a toast and
                    // the list stays empty.
                    DialogUtils.showToast(mBaseActivity, mListResponse.getMessage());
                }

                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<ListResponse<Location>> call, Throwable t) {
                // The same detach guard as in onResponse.
                if (!isAdded())
                    return;
                String msg;
                View view;

                // With no rows to show, the failure goes to the message panel with the recheck
                // button, and the icon and text depend on the exception type.
                if (mLocationsList.size() == 0) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    linearLayoutNothing.setVisibility(View.VISIBLE);
                    mRecheckButton.setVisibility(View.VISIBLE);
                    if (t instanceof ConnectException || t instanceof UnknownHostException) {
                        mMessageImageView.setImageResource(R.drawable.disconnected_icon);
                        mMessageTitleTv.setText(getResources().getText(R.string.err_connection));
                        mMessageBodyTv.setText(getResources().getText(R.string.err_cant_get_data));
                        // Connection and timeout failures return here and get the panel alone;
                        // only other errors fall through to the snackbar below.
                        return;
                    } else if (t instanceof SocketTimeoutException) {
                        mMessageImageView.setImageResource(R.drawable.time_icon);
                        mMessageTitleTv.setText(getResources().getText(R.string.hint_timeout_title));
                        mMessageBodyTv.setText(getResources().getText(R.string.hint_timeout_message));
                        return;
                    } else {
                        mMessageImageView.setImageResource(R.drawable.error_icon);
                        mMessageTitleTv.setText(getResources().getText(R.string.err_connection));
                        mMessageBodyTv.setText(getResources().getText(R.string.err_cant_get_data));
                    }
                    view = mShowsRecyclerView;
                    msg = getString(R.string.err_cant_get_data);
                } else {
                    // With rows on screen, the panel stays hidden and a snackbar names the kind of
                    // failure instead.
                    if (t instanceof ConnectException || t instanceof UnknownHostException) {
                        msg = getString(R.string.err_connection);
                    } else if (t instanceof SocketTimeoutException) {
                        msg = getString(R.string.hint_timeout_title);
                    } else {
                        msg = getString(R.string.err_cant_get_data);
                    }
                    view = mShowsRecyclerView;

                }
                DialogUtils.showSnackBar(view, msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Always reloads from offset 0.
        showData(0);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.recheck_button:
                // Hidden while the reload runs; an offline or failed result shows it again.
                mRecheckButton.setVisibility(View.GONE);
                onRefresh();
                break;
        }
    }
}
