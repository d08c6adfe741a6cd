/*
 * Shows one show's detail page, with an image pager, a title and location header, tabbed content,
 * and like and share actions in a collapsing toolbar. initializeUi first fills the header from a
 * Show passed in the intent, if there is one, and then requests the full record by id. A non-null
 * response replaces mShow through setValues, builds the content tabs and looks the show up in the
 * local database to set the like state. isLiked is shared by that lookup, the like action and the
 * toolbar listener. mMenu stays null until onCreateOptionsMenu runs, and until then setLiked only
 * stores the state.
 */
package com.melvavex.tmteatr.activity;

import androidx.core.view.ViewCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.rd.PageIndicatorView;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.adapter.ImagesPagerAdapter;
import com.melvavex.tmteatr.adapter.ShowPagerAdapter;
import com.melvavex.tmteatr.base.BaseToolBarActivity;
import com.melvavex.tmteatr.db.viewmodel.DbViewModel;
import com.melvavex.tmteatr.model.general.Document;
import com.melvavex.tmteatr.model.general.Show;
import com.melvavex.tmteatr.network.NetworkUtil;
import com.melvavex.tmteatr.utils.AppConstants;
import com.melvavex.tmteatr.utils.DialogUtils;
import com.melvavex.tmteatr.utils.Utility;

import io.reactivex.disposables.CompositeDisposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowDetailActivity extends BaseToolBarActivity {

    /**
     * The Toolbar
     */
    Toolbar mToolbar;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * The Details view Group
     */
    NestedScrollView mItemDetailsViewGroup;
    ProgressBar mContentProgress;
    ViewPager mImagesPager;
    PageIndicatorView mPageIndicatorView;

    TextView mLocationTextView;
    /**
     * The FloatingActionButton
     */
    FloatingActionButton mFloatingButton;

    View mBuyTicket;
    View fullScreenView;
    TextView fullViewMessageTextView;

    ViewPager mShowContentViewPager;
    TabLayout mShowTabLayout;
    /**
     * Taken from the intent with 0 as the fallback. It drives the network request and the database
     * insert, delete and lookup.
     */
    private int mShowId;
    private DbViewModel mDbViewModel;
    private Show mShow;
    private Menu mMenu = null;
    /**
     * Records which icon set is showing, so the offset listener swaps icons only when the
     * collapsed state changes and not on every scroll step.
     */
    private boolean isToolbarColored = false;
    private boolean toolbarState = false;
    /**
     * Holds the database subscription and is disposed in onDestroy, so its callbacks cannot run
     * after the activity is gone.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private boolean isLiked = false;
    ImagesPagerAdapter mImagesPagerAdapter;
    TextView mShowTitleTextView;

    @Override
    public int getLayout() {
        return R.layout.activity_show_detail;
    }

    @Override
    public void initializeUi() {

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mShowId = getIntent().getIntExtra("showId", 0);
        mShow = (Show) getIntent().getSerializableExtra("show");
        // Nothing in this activity makes this view visible again.
        mBuyTicket.setVisibility(View.GONE);
        if (mShow != null) {
            mShowTitleTextView.setText(mShow.getTitle());
            setValues(mShow);
        }
        // The request runs even when a Show came with the intent, so the intent copy only fills
        // the header until the full record arrives.
        getShowDetail(mShowId);


        fullScreenView.setOnClickListener(view -> removeView());


        // The response callback from getShowDetail uses mDbViewModel, so the field has to be set
        // before that callback runs.
        mDbViewModel = ViewModelProviders.of(this).get(DbViewModel.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_show, menu);
        // Applies any like state that arrived before the menu existed.
        setLiked(isLiked);
        mToolbar.setNavigationIcon(R.drawable.chevron_left);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            // Counts as collapsed once height plus the (negative) offset drops below twice
            // ViewCompat.getMinimumHeight(collapsingToolbarLayout). For example, height 600 and offset -500 leave 100.
            toolbarState = (collapsingToolbarLayout.getHeight() + verticalOffset < 2 * ViewCompat.getMinimumHeight(collapsingToolbarLayout));
            // The two flags make each branch run once per transition: collapsing switches to the
            // colored icons, expanding switches back, and the like icon follows isLiked in both.
            if (toolbarState && !isToolbarColored) {
                mToolbar.setNavigationIcon(R.drawable.chevron_left_colored);
                mMenu.findItem(R.id.action_share).setIcon(R.drawable.share_icon_selected);
                mMenu.findItem(R.id.action_like).setIcon(isLiked ? R.drawable.ico_heart_selected : R.drawable.heart_outline_colored);
                isToolbarColored = true;
            } else if (!toolbarState && isToolbarColored) {
                mToolbar.setNavigationIcon(R.drawable.chevron_left);
                mMenu.findItem(R.id.action_share).setIcon(R.drawable.share_icon);
                mMenu.findItem(R.id.action_like).setIcon(isLiked ? R.drawable.ico_heart_selected : R.drawable.heart_outline);
                isToolbarColored = false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDisposables.dispose();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_like:
                if (isLiked) {
                    setLiked(false);
                    fullScreenView.setVisibility(View.VISIBLE);
                    fullScreenView.setAlpha(0f);
                    // removeView leaves a listener on this animator that hides the view when an
                    // animation ends, and ViewPropertyAnimator keeps that listener for later
                    // animations. Clearing it here stops the fade-in from ending by hiding the
                    // overlay.
                    fullScreenView.animate()
                            .alpha(1f)
                            .setListener(null);
                    fullViewMessageTextView.setText(R.string.msg_removed_from_likes);
                    // Unliking deletes the stored row by mShowId, while liking inserts the whole
                    // mShow.
                    mDbViewModel.deleteShow(mShowId);
                } else {
                    setLiked(true);
                    fullScreenView.setVisibility(View.VISIBLE);
                    fullScreenView.setAlpha(0f);
                    fullScreenView.animate()
                            .alpha(1f)
                            .setListener(null);
                    fullViewMessageTextView.setText(R.string.msg_show_liked);
                    mDbViewModel.insert(mShow);
                }
                // The overlay fades out 2.5 seconds after it appears, in both branches.
                fullScreenView.postDelayed(this::removeView, 2500);
                break;

            case R.id.action_share:
                Utility.shareTextUrl(this, mShow.getTitle(),
                        AppConstants.APP_URL);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getShowDetail(int id) {

        // With no connection the user sees a snackbar and the screen closes at once.
        if (!NetworkUtil.isConnected(ShowDetailActivity.this)) {
            DialogUtils.showSnackBar(mItemDetailsViewGroup, getString(R.string.err_network));
            onBackPressed();
            return;
        }

        // Asks the server to include the related documents, events, location, participants and
        // content in one response.
        Call<Show> showDetailCall = mApis.getShowDetail(id, "documents,events,location,participants,content");
        NetworkUtil.enqueueCall(mContentProgress, showDetailCall, new Callback<Show>() {
            @Override
            public void onResponse(Call<Show> call, Response<Show> response) {
                Show show = response.body();
                // Retrofit gives a null body for non-success statuses, and in that case the screen
                // shows a toast and closes.
                if (show != null) {
                    setValues(show);
                    mDisposables.add(
                            mDbViewModel.getShow(mShowId)
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(pub -> setLiked(true), throwable -> setLiked(false))
                    );
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    // The last argument tells the pager adapter whether the show has any
                    // participants.
                    ShowPagerAdapter showPagerAdapter = new ShowPagerAdapter(ShowDetailActivity.this, fragmentManager, show, show.getParticipants().size() > 0);
                    mShowContentViewPager.setAdapter(showPagerAdapter);
                    // Keeps up to three pages on each side of the current tab alive instead of
                    // rebuilding them when the user switches tabs.
                    mShowContentViewPager.setOffscreenPageLimit(3);
                    mShowTabLayout.setupWithViewPager(mShowContentViewPager);
                    mShowContentViewPager.invalidate();
                    mLocationTextView.setOnClickListener(view -> {
                        Intent intent = new Intent(ShowDetailActivity.this, LocationDetailActivity.class);
                        // Reads the location from mShow, which setValues has just replaced with
                        // the show from the response.
                        intent.putExtra("locationId", ShowDetailActivity.this.mShow.getLocation().getId());
                        intent.putExtra("location", ShowDetailActivity.this.mShow.getLocation());
                        startActivityForResult(intent, AppConstants.GENERAL_REQ);
                    });
                } else {
                    DialogUtils.showToast(ShowDetailActivity.this, getString(R.string.err_cant_get_data), false);
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<Show> call, Throwable t) {
                // Connection and timeout errors keep the screen open with a snackbar, and the
                // header filled from the intent stays. Any other failure closes the screen after a
                // toast.
                if (t instanceof ConnectException || t instanceof UnknownHostException) {
                    DialogUtils.showSnackBar(mItemDetailsViewGroup, getString(R.string.err_connection));
                } else if (t instanceof SocketTimeoutException) {
                    DialogUtils.showSnackBar(mItemDetailsViewGroup, getString(R.string.hint_timeout_title));
                } else {
                    DialogUtils.showToast(ShowDetailActivity.this, getString(R.string.err_cant_get_data), false);
                    onBackPressed();
                }
            }
        });
    }

    private void setValues(Show mShow) {
        // The parameter shadows the field, and after this line both names refer to the same
        // object.
        this.mShow = mShow;
        setImages(this.mShow.getDocuments(true), this.mShow.getTitle());
        mShowTitleTextView.setText(mShow.getTitle());
        // The location title is used first, and the plain location name is the fallback when the
        // show has no location object.
        if (this.mShow.getLocation() != null)
            mLocationTextView.setText(this.mShow.getLocation().getTitle());
        else mLocationTextView.setText(this.mShow.getLocationName());
    }

    private void setImages(List<Document> list, String title) {
        // A null or empty document list leaves the indicator as it was and shows a placeholder
        // image behind the pager instead.
        if (list != null && list.size() > 0) {
            mImagesPagerAdapter = new ImagesPagerAdapter(mImagesPager.getContext(), list, title);
            mImagesPager.setAdapter(mImagesPagerAdapter);
            mPageIndicatorView.setVisibility(View.VISIBLE);
            mPageIndicatorView.setCount(list.size());
            mImagesPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The indicator follows the position reported while scrolling, which is the
                    // page at the left edge during a drag.
                    mPageIndicatorView.setSelection(position);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            mImagesPager.setBackgroundResource(R.drawable.noimagenew);
        }
    }

    /**
     * Before the options menu exists it only keeps the state; onCreateOptionsMenu shows it.
     */
    private void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
        if (mMenu == null) return;
        mMenu.findItem(R.id.action_like).setIcon(this.isLiked ? R.drawable.ico_heart_selected : R.drawable.heart_outline);
    }

    private void removeView() {
        // Fades the overlay out and sets it to GONE only when the animation ends, so it leaves the
        // layout after the fade and not before.
        fullScreenView.animate()
                .translationY(0f)
                .alpha(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        fullScreenView.setVisibility(View.GONE);
                    }
                });
    }
}
