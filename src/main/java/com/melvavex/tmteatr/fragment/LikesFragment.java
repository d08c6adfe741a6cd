/*
 * Lists the shows stored as liked in the local database, kept up to date by an Rx subscription to
 * DbViewModel. initializeUi sets the title and empty-state texts, disables pull-to-refresh,
 * attaches a ShowAdapter over mLikedShows and subscribes to getShows() on the main thread. Each
 * emission replaces the list contents in place and toggles the nothing-to-show panel. Tapping a
 * show opens ShowDetailActivity for a result. The subscription is disposed in onDetach.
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
import com.melvavex.tmteatr.activity.ShowDetailActivity;
import com.melvavex.tmteatr.adapter.ShowAdapter;
import com.melvavex.tmteatr.base.ParentFragment;
import com.melvavex.tmteatr.db.viewmodel.DbViewModel;
import com.melvavex.tmteatr.model.general.Show;
import com.melvavex.tmteatr.utils.AppConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LikesFragment extends ParentFragment {

    RecyclerView mShowsRecyclerView;
    ProgressBar mProgressWheel;
    ImageView mMessageImageView;
    TextView mMessageTitleTv;
    View mRecheckButton;
    TextView mMessageBodyTv;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout linearLayoutNothing;
    TextView mFragmentTitleTextView;

    private ShowAdapter mShowAdapter;
    /**
     * Holds the subscription created in initializeUi until onDetach disposes it.
     */
    private Disposable disposable = null;
    private DbViewModel mDbViewModel;
    private List<Show> mLikedShows = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.fragment_show_index;
    }

    @Override
    public void initializeUi() {

        // The ViewModel is scoped to this fragment, so it lasts as long as the fragment does.
        mDbViewModel = ViewModelProviders.of(this).get(DbViewModel.class);
        mFragmentTitleTextView.setVisibility(View.VISIBLE);
        mFragmentTitleTextView.setText(R.string.lbl_likes);
        // The empty panel stays hidden until the first emission shows whether any likes exist.
        linearLayoutNothing.setVisibility(View.GONE);
        mMessageTitleTv.setText(R.string.lbl_likes);
        mMessageBodyTv.setText(R.string.lbl_no_likes);
        mMessageImageView.setImageResource(R.drawable.ico_no_likes_gray);
        // Pull-to-refresh is disabled, so the setRefreshing(false) calls below only stop an
        // indicator left running.
        mSwipeRefreshLayout.setEnabled(false);
        LinearLayoutManager llm = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mShowsRecyclerView.setLayoutManager(llm);
        mShowsRecyclerView.setHasFixedSize(true);
        mShowAdapter = new ShowAdapter(mBaseActivity, mLikedShows, true) {
            @Override
            public void onItemClick(int position) {
                // The position indexes mLikedShows, the same list instance the adapter was given.
                Show show = mLikedShows.get(position);
                Intent intent = new Intent(mBaseActivity, ShowDetailActivity.class);
                intent.putExtra("showId", show.getId());
                intent.putExtra("show", show);
                startActivityForResult(intent, AppConstants.GENERAL_REQ);
            }

            // Buy-ticket clicks do nothing on this screen.
            @Override
            public void onBuyTicketClick(int position) {

            }
        };
        mShowsRecyclerView.setAdapter(mShowAdapter);
        // Observe liked shows from the local database on the main thread
        disposable=mDbViewModel.getShows().observeOn(AndroidSchedulers.mainThread())
                .subscribe(showsList -> {
                    // The contents are replaced in place so the adapter's list reference stays
                    // valid.
                    mLikedShows.clear();
                    mLikedShows.addAll(showsList);
                    mShowAdapter.notifyDataSetChanged();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    // An empty result shows the nothing-to-show panel over the list.
                    linearLayoutNothing.setVisibility(showsList.size()==0?View.VISIBLE:View.GONE);

                    }, throwable -> {
                    // On error only the refresh indicator is stopped. The list and the empty panel
                    // keep their last state.
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from ShowDetailActivity (GENERAL_REQ) get no handling beyond the superclass.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposing stops further database emissions from touching this fragment's views after it
        // detaches.
        disposable.dispose();
    }
}
