/*
 * Application class that applies the stored language to the base context, reapplies it on creation
 * and on every configuration change, and holds process-wide state. That state is the last stored
 * intent, the activity that most recently resumed (set from BaseActivity.onResume) and a cached
 * connectivity flag. The flag is read from NetworkUtil once in onCreate and otherwise changes only
 * through setConnected. The isConnected overloads return that flag and show a toast or snackbar
 * when it is false.
 */
package com.melvavex.tmteatr.base;

import androidx.multidex.MultiDexApplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.melvavex.tmteatr.helper.LocaleHelper;
import com.melvavex.tmteatr.network.NetworkUtil;
import com.melvavex.tmteatr.utils.DialogUtils;

public class AppController extends MultiDexApplication {

    private Intent mCurrentIntent;
    /**
     * Holds the last activity to resume; nothing here clears it when that activity pauses or is
     * destroyed.
     */
    private Activity foregroundActivity = null;
    private boolean connected;


    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the context before super so the application's resources resolve in the chosen
        // language.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));

        // A one-time snapshot; later network changes are seen only if something calls
        // setConnected.
        setConnected(NetworkUtil.isConnected(this));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleHelper.onCreate(this, LocaleHelper.getLanguage(this));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public Intent getIntent() {
        return mCurrentIntent;
    }

    public void setIntent(Intent intent) {
        this.mCurrentIntent = intent;
    }

    public Activity getForegroundActivity() {
        return foregroundActivity;
    }

    public void setForegroundActivity(Activity foregroundActivity) {
        this.foregroundActivity = foregroundActivity;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * Shows the no-network toast when asked and the cached flag is false, then returns the flag.
     */
    public boolean isConnected(boolean isToastNeeded) {
        if (!connected && isToastNeeded) {
            DialogUtils.showNoNetworkToast(this);
        }
        return connected;
    }

    /**
     * Shows the snackbar on the given view whenever the flag is false, with no option to suppress
     * it.
     */
    public boolean isConnected(View view) {
        if (!connected) {
            DialogUtils.showNoNetworkSnackBar(view);
        }
        return connected;
    }

    /**
     * Same as above, but the snackbar carries the given click listener as its action.
     */
    public boolean isConnected(View view, View.OnClickListener onClickListener) {
        if (!connected) {
            DialogUtils.showNoNetworkSnackBar(view, onClickListener);
        }
        return connected;
    }
}
