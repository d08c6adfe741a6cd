/*
 * Shows one location's details: a swipeable image pager with a page counter, the title, a
 * description that may be HTML, and a tab pager of sections. If the intent carries a serialized
 * Location, the screen is filled from it first. getInfo then requests the location by locationId,
 * and setValues redraws the screen from the reply. setValues stores the location in mLocation,
 * which the share action reads. The toolbar's back chevron swaps drawables as the collapsing app
 * bar crosses a height threshold, and a full-screen overlay fades in on the like action and fades
 * out when tapped.
 */
package com.melvavex.tmteatr.activity;

import androidx.core.view.ViewCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.adapter.ImagesPagerAdapter;
import com.melvavex.tmteatr.adapter.LocationPagerAdapter;
import com.melvavex.tmteatr.base.BaseToolBarActivity;
import com.melvavex.tmteatr.model.general.Document;
import com.melvavex.tmteatr.model.general.Location;
import com.melvavex.tmteatr.network.NetworkUtil;
import com.melvavex.tmteatr.utils.AppConstants;
import com.melvavex.tmteatr.utils.AppUtils;
import com.melvavex.tmteatr.utils.DialogUtils;
import com.melvavex.tmteatr.utils.Utility;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationDetailActivity extends BaseToolBarActivity {

    ViewPager mImagesPager;
    ProgressBar mContentProgress;
    TextView mShowTitleTextView;
    AppBarLayout appBarLayout;
    Toolbar mToolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    TextView itemDescriptionTxt;
    TextView fullViewMessageTextView;
    TabLayout mActivityTabLayout;
    ViewPager mActivityPager;
    TextView mImageCountTextView;
    View fullScreenView;
    ImagesPagerAdapter mImagesPagerAdapter;

    /**
     * toolbarState holds whether the app bar is past the collapse threshold; isToolbarColored
     * holds which chevron is currently set, so the icon is only replaced when the two disagree.
     */
    private boolean toolbarState = false, isToolbarColored = false;
    int locationId;
    Location mLocation;

    @Override
    public int getLayout() {
        return R.layout.activity_location_detail;
    }

    @Override
    public void initializeUi() {
        // The toolbar title is blanked because the location name is shown in mShowTitleTextView
        // instead.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // Falls back to 0 when the extra is absent, and that id is still sent to the server.
        locationId = getIntent().getIntExtra("locationId", 0);
        mLocation = (Location) getIntent().getSerializableExtra("location");
        // A passed-in Location lets the screen show data before the network reply arrives.
        if (mLocation != null) {
            mShowTitleTextView.setText(mLocation.getTitle());
            setValues(mLocation);
        }
        // Runs even when a Location was passed, so the reply overwrites the values shown from the
        // intent.
        getInfo();
        LocationPagerAdapter mPagerAdapter = new LocationPagerAdapter(this,
                getSupportFragmentManager());
        // Adding the description to the activity's own intent puts it in the extras bundle, next
        // to locationId and location, before that bundle is copied as fragment arguments below.
        getIntent().putExtra("description", mLocation.getDescription());
        // Hands all intent extras to the fragment the adapter returns for position 0, the first
        // tab.
        mPagerAdapter.getItem(0).setArguments(getIntent().getExtras());
        mActivityPager.setAdapter(mPagerAdapter);
        mActivityTabLayout.setupWithViewPager(mActivityPager);
        mActivityPager.invalidate();
        // A tap fades the overlay to alpha 0 and keeps its position; the end listener then sets it
        // GONE so it stops catching touches.
        fullScreenView.setOnClickListener(view -> fullScreenView.animate().translationY(0).alpha(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        fullScreenView.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * When offline, shows a snackbar and leaves the screen without sending a request; otherwise
     * enqueues the call with mContentProgress handed to NetworkUtil.
     */
    private void getInfo() {
        if (!NetworkUtil.isConnected(this)) {
            DialogUtils.showSnackBar(mActivityPager, getString(R.string.err_network));
            onBackPressed();
            return;
        }
        // The second argument asks for the location's documents and content along with it;
        // setValues reads both.
        Call<Location> call = mApis.getLocationView(locationId, "documents,content");
        NetworkUtil.enqueueCall(mContentProgress, call, new Callback<Location>() {
            @Override
            public void onResponse(Call<Location> call, Response<Location> response) {
                // Retrofit gives a null body for non-2xx replies, so an error status closes the
                // screen like an unknown failure.
                if (response.body() != null) {
                    setValues(response.body());
                } else {
                    DialogUtils.showToast(LocationDetailActivity.this, getString(R.string.err_cant_get_data), false);
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<Location> call, Throwable t) {
                // Connection and timeout errors only show a snackbar and keep whatever is already
                // displayed; every other failure shows a toast and closes the screen.
                if (t instanceof ConnectException || t instanceof UnknownHostException) {
                    DialogUtils.showSnackBar(mActivityPager, getString(R.string.err_connection));
                } else if (t instanceof SocketTimeoutException) {
                    DialogUtils.showSnackBar(mActivityPager, getString(R.string.hint_timeout_title));
                } else {
                    DialogUtils.showToast(LocationDetailActivity.this, getString(R.string.err_cant_get_data), false);
                    onBackPressed();
                }
            }
        });

    }

    /**
     * The parameter shadows the field, so the first line is what updates mLocation for later share
     * actions.
     */
    private void setValues(Location mLocation) {
        this.mLocation = mLocation;
        setImages(mLocation.getDocuments(), this.mLocation.getTitle());
        mShowTitleTextView.setText(mLocation.getTitle());
        // Plain description is set first and stays only when there is no HTML content.
        itemDescriptionTxt.setText(mLocation.getDescription());
        // Content, when present, replaces the description. API 24 and later parse it with
        // FROM_HTML_MODE_COMPACT; older versions use the single-argument fromHtml.
        if (mLocation.getContent() != null)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                itemDescriptionTxt.setText(Html.fromHtml(mLocation.getContent(), Html.FROM_HTML_MODE_COMPACT));
            else
                itemDescriptionTxt.setText(Html.fromHtml(mLocation.getContent()));
    }

    /**
     * Builds a fresh image adapter on each call; the title is passed through to
     * ImagesPagerAdapter.
     */
    private void setImages(List<Document> images, String title) {
        if (images != null && images.size() > 0) {
            mImagesPagerAdapter = new ImagesPagerAdapter(mImagesPager.getContext(), images, title);
            mImagesPager.setAdapter(mImagesPagerAdapter);
            // Captured as final so the page listener can show the total.
            final int total = images.size();
            // With 4 images the counter starts at "1 / 4".
            mImageCountTextView.setText(AppUtils.concatStrings("1 / ", total + ""));
            mImagesPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Page indexes are zero-based, so position = 2 of 5 shows "3 / 5"; it updates during
                    // scrolling, not only once a page settles.
                    mImageCountTextView.setText(AppUtils.concatStrings((position + 1) + "", " / ", total + ""));
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // A null or empty list leaves the pager empty with a placeholder background.
            mImagesPager.setBackgroundResource(R.drawable.noimagenew);
        }
    }

    /**
     * The offset listener is registered here, next to the initial plain chevron, so both icons are
     * set in one place.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mToolbar.setNavigationIcon(R.drawable.chevron_left);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            // The state is true once the layout's height plus verticalOffset drops below twice the
            // value ViewCompat.getMinimumHeight returns for the layout.
            toolbarState = collapsingToolbarLayout.getHeight() + verticalOffset < ViewCompat.getMinimumHeight(collapsingToolbarLayout) * 2;
            // Example: a 300 px layout with a 56 px minimum gives a 112 px threshold, so the state
            // turns true once verticalOffset drops below -188. The icon only changes when the
            // state flips, not on every offset callback.
            if (toolbarState && !isToolbarColored) {
                mToolbar.setNavigationIcon(R.drawable.chevron_left_colored);
                isToolbarColored = true;
            } else if (!toolbarState && isToolbarColored) {
                mToolbar.setNavigationIcon(R.drawable.chevron_left);
                isToolbarColored = false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Shares the current location's title together with AppConstants.APP_URL.
        if (id == R.id.action_share) {
            Utility.shareTextUrl(LocationDetailActivity.this, mLocation.getTitle()
                    , AppConstants.APP_URL);
        } else if (id == R.id.action_like) {
            // The overlay starts fully transparent and fades to opaque.
            fullScreenView.setVisibility(View.VISIBLE);
            fullScreenView.setAlpha(0.0f);
            // Clearing the listener drops the end listener left from a dismissal, which would
            // otherwise set the overlay GONE right after it fades in.
            fullScreenView.animate().alpha(1).setListener(null);
            fullViewMessageTextView.setText(R.string.msg_show_liked);
        }
        // Every item, handled or not, also goes to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
