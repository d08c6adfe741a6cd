/*
 * Shows a paged grid of shows loaded from the API, with location and date-range filters and
 * pull-to-refresh. initializeUi calls createList, which sets up the grid and loads the first page,
 * then fetches location names for the location picker. Every load goes through showData, which
 * stores the page in currentOffset before getShowList reads it along with selectedLocationId,
 * startDate and endDate. Filter choices come back through onActivityResult, which updates labels
 * and icons, then calls onRefresh to reset paging and reload from page 0. Failures and empty
 * results switch to a message panel with a recheck button.
 */
package com.melvavex.tmteatr.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.activity.DateRangeSelectActivity;
import com.melvavex.tmteatr.activity.LocationSelectActivity;
import com.melvavex.tmteatr.activity.SearchActivity;
import com.melvavex.tmteatr.activity.ShowDetailActivity;
import com.melvavex.tmteatr.adapter.ShowAdapter;
import com.melvavex.tmteatr.base.ParentFragment;
import com.melvavex.tmteatr.customui.EndlessRecyclerViewScrollListener;
import com.melvavex.tmteatr.model.general.DataValue;
import com.melvavex.tmteatr.model.general.Location;
import com.melvavex.tmteatr.model.general.Show;
import com.melvavex.tmteatr.model.response.ListResponse;
import com.melvavex.tmteatr.network.NetworkUtil;
import com.melvavex.tmteatr.utils.AppConstants;
import com.melvavex.tmteatr.utils.AppUtils;
import com.melvavex.tmteatr.utils.DialogUtils;

import java.io.Serializable;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowIndexFragment extends ParentFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.show_recycler_view)
    RecyclerView mShowsRecyclerView;
    @BindView(R.id.message_iv)
    ImageView mMessageImageView;
    @BindView(R.id.message_title_tv)
    TextView mMessageTitleTv;
    @BindView(R.id.message_body_tv)
    TextView mMessageBodyTv;
    @BindView(R.id.recheck_button)
    View mRecheckButton;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressWheel;
    @BindView(R.id.linearlayout_nothing)
    LinearLayout linearLayoutNothing;
    @BindView(R.id.selected_date_tv)
    TextView dateFilterTextView;
    @BindView(R.id.selected_location_tv)
    TextView locationNameFilterTextView;
    @BindView(R.id.data_filter_view)
    View dataFilterView;
    @BindView(R.id.close_date_button)
    ImageButton closeDateButton;
    @BindView(R.id.close_location_button)
    ImageButton closeLocationButton;

    /**
     * Item clicks read positions from this list. The code only refills it in place and then calls
     * notifyDataSetChanged.
     */
    private List<Show> mShowsList = new ArrayList<>();
    private ShowAdapter mShowAdapter;
    /**
     * Page index last passed to showData. A value of 0 means a first load: the list is cleared and
     * the swipe spinner is shown.
     */
    private int currentOffset = 0;
    /**
     * Page size sent with each request and given to the scroll listener.
     */
    private int limit = 20;
    /**
     * Set false when a load fails for lack of connection. While false, reaching the bottom of the
     * list retries the current page.
     */
    private boolean isConnected = true;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private LocalBroadcastManager localBroadcastManager;
    private String searchQuery = "";
    private EndlessRecyclerViewScrollListener scrollListener;
    private List<DataValue> locationDataValues = new ArrayList<>();
    // filters
    private int selectedLocationId = 0;
    /**
     * 0 means unset for either date, sent as an empty string. Any other value is formatted as
     * dd-MM-yyyy for the request.
     */
    private long startDate = 0;
    private long endDate = 0;

    private void createList() {
        int spanCount = 1;
        // Converts the item height from pixels to dp. For example, 420px at density 2.0 gives
        // 210dp, which is not below 210, so the grid uses two columns. Anything below 210dp uses
        // one column.
        float yourDpHeight = getResources().getDimension(R.dimen.list_item_height) / getResources().getDisplayMetrics().density;

        if (yourDpHeight < 210f) {
            spanCount = 1;
        } else {
            spanCount = 2;
        }

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mBaseActivity, spanCount);
        mShowsRecyclerView.setLayoutManager(gridLayoutManager);
        mShowsRecyclerView.setHasFixedSize(true);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // A tap on the item and a tap on its buy button do the same thing: open ShowDetailActivity
        // with the show's id and the show itself.
        mShowAdapter = new ShowAdapter(mBaseActivity, mShowsList) {

            @Override
            public void onItemClick(int position) {
                Show show = mShowsList.get(position);
                Intent intent = new Intent(mBaseActivity, ShowDetailActivity.class);
                intent.putExtra("showId", show.getId());
                intent.putExtra("show", show);
                startActivityForResult(intent, AppConstants.GENERAL_REQ);
            }

            @Override
            public void onBuyTicketClick(int position) {
                Show show = mShowsList.get(position);
                Intent intent = new Intent(mBaseActivity, ShowDetailActivity.class);
                intent.putExtra("showId", show.getId());
                intent.putExtra("show", show);
                startActivityForResult(intent, AppConstants.GENERAL_REQ);
            }
        };
        mShowsRecyclerView.setAdapter(mShowAdapter);
        // onLoadMore passes the listener's page number straight into showData. onScrolled also
        // retries the current page when the list cannot scroll further down and the last load
        // failed for lack of connection.
        scrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager, limit) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                showData(page); // make call to load more data at the end
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!mShowsRecyclerView.canScrollVertically(1)) {
                    if (!isConnected) onRetry();
                }
            }
        };
        mShowsRecyclerView.addOnScrollListener(scrollListener);
        // currentOffset is still 0 here on first setup, so this loads and clears as a fresh list.
        showData(currentOffset);
    }


    private void getLocationNames() {
        // When offline this returns without retrying, and the location label stays unclickable.
        if (!NetworkUtil.isConnected(mBaseActivity)) return;
        // Requests up to 20 locations starting at 0.
        NetworkUtil.enqueueCall(mApis.getLocationIndex(0, 20), new Callback<ListResponse<Location>>() {
            @Override
            public void onResponse(Call<ListResponse<Location>> call, Response<ListResponse<Location>> response) {
                // The callback may arrive after the fragment is detached. isAdded stops it from
                // touching views or resources then.
                if (!isAdded()) return;
                ListResponse<Location> listResponse = response.body();
                if (listResponse != null && listResponse.getStatus()) {
                    List<Location> list = listResponse.getResult();
                    // Replaces any earlier names with id/title pairs for LocationSelectActivity.
                    locationDataValues.clear();
                    for (Location location : list) {
                        DataValue dataValue = new DataValue(location.getId(), location.getTitle());
                        locationDataValues.add(dataValue);
                    }
                    // The label becomes clickable only after a successful load. The close button
                    // can still open the picker before that.
                    locationNameFilterTextView.setOnClickListener(v -> {
                        openLocationActivity();
                    });
                }
            }

            @Override
            public void onFailure(Call<ListResponse<Location>> call, Throwable t) {
            }
        });
    }

    private void getShowList() {
        // On page 0 the list is emptied right away, before the request, so results from old
        // filters disappear as soon as a refresh starts.
        if (currentOffset == 0) {
            mSwipeRefreshLayout.setRefreshing(true);
            mShowsList.clear();
            mShowAdapter.notifyDataSetChanged();
        }
        // Offline with nothing shown: the full message panel and recheck button appear. Offline
        // with items: only a snackbar shows and the items stay. The spinner is stopped in both
        // cases.
        if (!NetworkUtil.isConnected(mBaseActivity)) {
            isConnected = false;
            if (mShowsList.size() == 0) {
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

        isConnected = true;
        // Unset filters are sent as sentinels: location 0 becomes -1 and a zero date becomes an
        // empty string.
        Call<ListResponse<Show>> showList = mApis.getShowList(
                currentOffset,
                limit,
                selectedLocationId > 0 ? selectedLocationId : -1,
                startDate > 0 ? AppUtils.getFormattedDate("dd-MM-yyyy", startDate) : "",
                endDate > 0 ? AppUtils.getFormattedDate("dd-MM-yyyy", endDate) : "");
        // The progress wheel is used only for later pages; page 0 relies on the swipe spinner.
        NetworkUtil.enqueueCall(currentOffset > 0 ? mProgressWheel : null, showList, new Callback<ListResponse<Show>>() {
            @Override
            public void onResponse(Call<ListResponse<Show>> call, Response<ListResponse<Show>> response) {
                if (!isAdded()) return;
                // Reads the page from this request's own "page" query parameter when it is
                // present. Clearing then follows the request that produced this response, not
                // whatever currentOffset holds now. Without the parameter it falls back to
                // currentOffset.
                String pageString = call.request().url().queryParameter("page");
                ListResponse<Show> listResponse = response.body();
                if (listResponse != null && listResponse.getStatus()) {

                    int page = currentOffset;
                    if (pageString != null && !pageString.isEmpty()) {
                        page = Integer.parseInt(pageString);
                    }

                    // A page-0 response replaces the list rather than appending to it.
                    if (page == 0) mShowsList.clear();
                    List<Show> list = listResponse.getResult();
                    if (list != null && list.size() > 0) mShowsList.addAll(list);

                    // An empty list after merging shows the nothing-found panel. Otherwise the
                    // panel and the recheck button are hidden.
                    if (mShowsList.size() == 0) {
                        mMessageImageView.setImageResource(R.drawable.reload_icon);
                        mMessageTitleTv.setText(getResources().getText(R.string.hint_nothing_found));
                        mMessageBodyTv.setText(getResources().getText(R.string.hint_we_found_nothing));
                        linearLayoutNothing.setVisibility(View.VISIBLE);
                    } else {
                        linearLayoutNothing.setVisibility(View.INVISIBLE);
                        mRecheckButton.setVisibility(View.GONE);
                    }
                    mShowAdapter.notifyDataSetChanged();
                } else if (listResponse != null) {
                    DialogUtils.showToast(mBaseActivity, listResponse.getMessage());
                }
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<ListResponse<Show>> call, Throwable t) {
                if (!isAdded()) return;
                if (mShowsList.size() == 0) {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    linearLayoutNothing.setVisibility(View.VISIBLE);
                    mRecheckButton.setVisibility(View.VISIBLE);
                    if (t instanceof ConnectException || t instanceof UnknownHostException) {
                        mMessageImageView.setImageResource(R.drawable.disconnected_icon);
                        mMessageTitleTv.setText(getResources().getText(R.string.err_connection));
                        mMessageBodyTv.setText(getResources().getText(R.string.err_cant_get_data));
                    } else if (t instanceof SocketTimeoutException) {
                        mMessageImageView.setImageResource(R.drawable.time_icon);
                        mMessageTitleTv.setText(getResources().getText(R.string.hint_timeout_title));
                        mMessageBodyTv.setText(getResources().getText(R.string.hint_timeout_message));
                    } else {
                        mMessageImageView.setImageResource(R.drawable.error_icon);
                        mMessageTitleTv.setText(getResources().getText(R.string.err_connection));
                        mMessageBodyTv.setText(getResources().getText(R.string.err_cant_get_data));
                        String msg = getString(R.string.err_cant_get_data);
                        DialogUtils.showSnackBar(mShowsRecyclerView, msg);
                    }
                } else {
                    String msg = getString(R.string.err_cant_get_data);
                    if (t instanceof ConnectException || t instanceof UnknownHostException) {
                        msg = getString(R.string.err_connection);
                    } else if (t instanceof SocketTimeoutException) {
                        msg = getString(R.string.hint_timeout_title);
                    }
                    DialogUtils.showSnackBar(mShowsRecyclerView, msg);
                    isConnected = false;
                }
            }
        });
    }

    /**
     * Reloads the page currentOffset points at, using the current filters.
     */
    private void onRetry() {
        showData(currentOffset);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_show_index;
    }

    @Override
    public void initializeUi() {
        // localBroadcastManager must be set here before the recheck button can be clicked, because
        // onClick uses it.
        localBroadcastManager = LocalBroadcastManager.getInstance(mBaseActivity);
        linearLayoutNothing.setVisibility(View.INVISIBLE);
        mRecheckButton.setOnClickListener(this);
        dateFilterTextView.setOnClickListener(v -> {
            openDateRange();
        });
        dataFilterView.setVisibility(View.VISIBLE);
        mShowsList.clear();
        // createList must run before any load, because getShowList uses the adapter and views it
        // sets up.
        createList();
        getLocationNames();

        // When a date is set, the button clears both dates, restores the calendar icon and
        // refreshes. Otherwise it opens the date picker.
        closeDateButton.setOnClickListener(v -> {
            if (startDate > 0 || endDate > 0) {
                startDate = 0;
                endDate = 0;
                dateFilterTextView.setText(R.string.lbl_select_date);
                closeDateButton.setImageResource(R.drawable.ico_calendar_search);
                onRefresh();
            } else {
                openDateRange();
            }
        });
        // Same toggle for location: clear and refresh when a location is set, otherwise open the
        // picker.
        closeLocationButton.setOnClickListener(v -> {
            if (selectedLocationId > 0) {
                selectedLocationId = 0;
                locationNameFilterTextView.setText(R.string.lbl_location_select);
                closeLocationButton.setImageResource(R.drawable.chevron_down_gray);
                onRefresh();
            } else {
                openLocationActivity();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onOptionsItemSelected would not receive the search action.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDetach() {
        mDisposables.dispose();
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens SearchActivity with the current query and returns false after starting it.
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(mBaseActivity, SearchActivity.class);
            intent.putExtra("query", getSearchQuery());
            startActivityForResult(intent, AppConstants.REQ_SEARCH);
            mBaseActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_in);
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    public void removeSearch() {
        searchQuery = "";
    }

    /**
     * currentOffset must be set before getShowList, which reads it to decide between clearing and
     * appending.
     */
    private void showData(int page) {
        currentOffset = page;
        getShowList();
    }

    @Override
    public void onRefresh() {
        // Resets the scroll listener's paging state together with the reload from page 0, so later
        // onLoadMore calls count from the start.
        scrollListener.resetState();
        showData(0);
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    /**
     * Reloads from page 0 with the current filters.
     */
    public void search(@Nullable String query, int page) {
        showData(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker leaves the filters as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.REQ_LOCATION) {
                selectedLocationId = data.getIntExtra("locationId", 0);
                // A positive id shows the returned name and a close icon. Otherwise the label and
                // chevron return to the unset state.
                if (selectedLocationId > 0) {
                    String locName = data.getStringExtra("locationName");
                    locationNameFilterTextView.setText(locName);
                    closeLocationButton.setImageResource(R.drawable.ico_close_circle);
                } else {
                    locationNameFilterTextView.setText(R.string.lbl_location_select);
                    closeLocationButton.setImageResource(R.drawable.chevron_down_gray);
                }
                onRefresh();
            } else if (requestCode == AppConstants.REQ_DATE_RANGE) {
                startDate = data.getLongExtra("startDate", 0);
                endDate = data.getLongExtra("endDate", 0);

                // The label format depends on which dates are set. With only a start it reads
                // dd.MM.yyyy of the start. With both it reads "dd.MM - dd.MM" followed by ".yyyy"
                // taken from the end date.
                if (startDate > 0 || endDate > 0) {
                    StringBuilder dateBuilder = new StringBuilder();
                    dateBuilder.append(AppUtils.getFormattedDate("dd.MM", startDate));
                    if (endDate > 0) {
                        dateBuilder.append(" - ");
                        dateBuilder.append(AppUtils.getFormattedDate("dd.MM", endDate));
                    }
                    dateBuilder.append(AppUtils.getFormattedDate(".yyyy", endDate > 0 ? endDate : startDate));
                    dateFilterTextView.setText(dateBuilder);
                    closeDateButton.setImageResource(R.drawable.ico_close_circle);
                } else {
                    dateFilterTextView.setText(getString(R.string.lbl_select_date));
                    closeDateButton.setImageResource(R.drawable.ico_calendar_search);
                }
                onRefresh();
            }
        }
        // Every result, handled or not, is still passed to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openLocationActivity() {
        Intent intent = new Intent(mBaseActivity, LocationSelectActivity.class);
        // Passes the loaded locations as a Serializable extra; the list is empty if
        // getLocationNames has not succeeded.
        intent.putExtra("locationNames", (Serializable) locationDataValues);
        startActivityForResult(intent, AppConstants.REQ_LOCATION);
        mBaseActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void openDateRange() {
        startActivityForResult(new Intent(mBaseActivity, DateRangeSelectActivity.class), AppConstants.REQ_DATE_RANGE);
        mBaseActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        // Recheck hides itself, sends the "likes" and REFRESH_TABS local broadcasts, then reloads
        // from page 0.
        switch (v.getId()) {
            case R.id.recheck_button:
                mRecheckButton.setVisibility(View.GONE);
                localBroadcastManager.sendBroadcast(new Intent("likes"));
                localBroadcastManager.sendBroadcast(new Intent(AppConstants.REFRESH_TABS));
                onRefresh();
                break;
        }
    }
}
