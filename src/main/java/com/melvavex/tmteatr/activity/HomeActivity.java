/*
 * Main screen: a four-tab pager with a toolbar search entry, reached only after a splash pass.
 * initializeUi either launches SplashActivity for a result or, when the splash flag reports shown,
 * builds the notification channel, tabs and pager and fills in device id and language.
 * onActivityResult routes the splash result to finish, a restart broadcast or a second
 * initializeUi. A receiver registered in onCreate for RESTART_ACTIVITY hears that broadcast and
 * the one LanguageSelectActivity sends, and is unregistered in onDestroy. Back must be pressed
 * twice within two seconds to leave.
 */
package com.melvavex.tmteatr.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.adapter.MainViewPagerAdapter;
import com.melvavex.tmteatr.base.BaseToolBarActivity;
import com.melvavex.tmteatr.helper.LocaleHelper;
import com.melvavex.tmteatr.receivers.LanguageChangeReceiver;
import com.melvavex.tmteatr.utils.AppConstants;
import com.melvavex.tmteatr.utils.DialogUtils;

import io.reactivex.disposables.CompositeDisposable;

public class HomeActivity extends BaseToolBarActivity {
    /**
     * Set by the first back press and cleared by a delayed task two seconds later; a second press
     * while it is true exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    private LanguageChangeReceiver languageChangeReceiver;
    /**
     * Unselected and selected icon ids, filled in createFragments and read by the tab listener by
     * position.
     */
    private int[] tabIcons;
    private int[] selectedTabIcons;

    AppBarLayout appBarLayout;
    TabLayout mainTabLayout;
    ViewPager mainViewPager;
    TextView mainMenuSearch;

    /**
     * Becomes true after a search returns a non-empty query; an empty query returned later then
     * triggers onBackPressed.
     */
    private boolean searchState = false;

    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public int getLayout() {
        return R.layout.app_bar_home;
    }

    @Override
    public void initializeUi() {
        setupToolbar();

        // Reapplies the stored language each time the UI is built, including the rebuild after the
        // splash returns.
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));

        int appVer = 8;
        int version = mPreference.getVersion();
        // When the stored version differs from 8, it stores 8 and sets the sync date to 0, so this
        // runs once per change of that number.
        if (version != appVer) {
            mPreference.setVersion(appVer);
            mPreference.setSyncDate(0);
        }

        appBarLayout.bringToFront();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setStateListAnimator(null);
        }

        // The splash flag is consumed: the else branch sets it back to false, so the next build
        // goes through the splash again.
        if (!mPreference.splashShown()) {
            if(getmPreference().getBackupUrl().equals(""))
                getmPreference().setBackupUrl("");
            // The result arrives in onActivityResult under SPLASH_SCREEN.
            startActivityForResult(new Intent(this, SplashActivity.class), AppConstants.SPLASH_SCREEN);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_in);
        } else {
            mPreference.setSplashShown(false);
            createNotificationChannel();
            createFragments();
            // Fills the device id from ANDROID_ID only while the stored value is empty, so later
            // builds keep the first one.
            if (mPreference.getDeviceId().equals(""))
                mPreference.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            // An empty stored language opens LanguageSelectActivity, whose choice comes back as a
            // RESTART_ACTIVITY broadcast.
            if (mPreference.getLanguage().equals(""))
                startActivity(new Intent(this, LanguageSelectActivity.class));
        }
        // Glide.get returns the shared instance, so LOW shrinks the memory cache and bitmap pool
        // for the whole app.
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW);
        // Opens search with an empty query; its result comes back under REQ_SEARCH.
        mainMenuSearch.setOnClickListener(view -> {
            startActivityForResult(new Intent(this, SearchActivity.class)
                    .putExtra("query", ""),AppConstants.REQ_SEARCH);
            overridePendingTransition(R.anim.fade_in,R.anim.fade_in);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==AppConstants.REQ_SEARCH) {
            if (resultCode == RESULT_OK && data.hasExtra("query")) {
                if (!data.getStringExtra("query").isEmpty()) {
                    searchState =true;
                } else if (searchState) {
                    // This calls the override below, so the first call only arms the double-back
                    // flag and shows the toast.
                    onBackPressed();
                }
            }

        }else if(requestCode == AppConstants.SPLASH_SCREEN ) {
            if(resultCode == RESULT_OK ) {
                // finish is checked before restart, and restart before rebuilding; finish with
                // overridePendingTransition(0, 0) closes without an animation.
                if (data.hasExtra("finish")) {
                    if (data.getBooleanExtra("finish", false)) {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                } else if (data.hasExtra("restart")) {
                    // The broadcast reaches languageChangeReceiver, registered in onCreate.
                    if (data.getBooleanExtra("restart", false))
                        sendBroadcast(new Intent(AppConstants.RESTART_ACTIVITY));
                } else
                    initializeUi();
            }
        }

        // super still runs so fragments that started activities for results receive theirs.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        DialogUtils.showToast(this, getString(R.string.press_back_again), false);
        // new Handler() binds to this thread's looper, the main one here, so the reset runs on the
        // UI thread after 2000 ms.
        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity and matched by unregisterReceivers in
        // onDestroy.
        languageChangeReceiver = new LanguageChangeReceiver(this);
        IntentFilter filter = new IntentFilter(AppConstants.RESTART_ACTIVITY);
        registerReceiver(languageChangeReceiver, filter);
    }

    private void createNotificationChannel() {
        // Notification channels exist only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            CharSequence name = "Notification Channel";
            String description = "Notification Channel Description";

            // Creating a channel whose id already exists keeps the user's settings; the system
            // only updates its name and description.
            NotificationChannel channel = new NotificationChannel(AppConstants.NOTIFICATION_CHANNEL_ID, name, importance);
            channel.setDescription(description);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setLightColor(Color.GREEN);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

    }

    private void createFragments() {
        // Both arrays are indexed by tab.getPosition() and need an entry for every tab, four here.
        tabIcons = new int[]{R.drawable.ico_calendar, R.drawable.ico_heart_gray, R.drawable.ico_ticket_gray, R.drawable.ico_settings_gray};
        selectedTabIcons = new int[]{R.drawable.ico_calendar_selected, R.drawable.ico_heart_selected, R.drawable.ic_ticket_selected, R.drawable.ico_settings_selected};
        // Swaps icons by position and moves the pager with smooth scrolling; reselecting a tab
        // does nothing.
        mainTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setIcon(selectedTabIcons[tab.getPosition()]);
                mainViewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setIcon(tabIcons[tab.getPosition()]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        MainViewPagerAdapter mainViewPagerAdapter = new MainViewPagerAdapter(this, getSupportFragmentManager());
        mainViewPager.setAdapter(mainViewPagerAdapter);
        mainViewPager.setCurrentItem(0);
        // A limit of 4 keeps up to four pages on each side alive, so with four tabs no page is
        // destroyed while switching.
        mainViewPager.setOffscreenPageLimit(4);
        // setupWithViewPager rebuilds the tabs from the adapter, so the icons have to be set after
        // this call.
        mainTabLayout.setupWithViewPager(mainViewPager);
        // Starts at 1 because page 0 is current; only the other tabs get their unselected icon
        // here.
        for (int i = 1; i < mainTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mainTabLayout.getTabAt(i);
            tab.setIcon(tabIcons[i]);
        }
        mainTabLayout.invalidate();
    }

    private void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
    }

    private void unregisterReceivers() {

        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered; the catch logs and moves on.
            unregisterReceiver(languageChangeReceiver);
        } catch (Exception e) {
            Log.e("HOME", "-");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceivers();

        // Disposes every subscription the composite holds; anything added to a disposed
        // CompositeDisposable is disposed at once.
        mDisposables.dispose();


    }
}
