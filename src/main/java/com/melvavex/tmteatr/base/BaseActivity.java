/*
 * Abstract base for activities that prepares shared state on creation: portrait lock (skipped on
 * Android 8.0), PreferenceUtil, a Retrofit Apis instance, cached resources and the AppController.
 * When the subclass's getLayout() is non-zero it sets that layout, binds ButterKnife views and
 * then calls initializeUi. onResume registers the activity as the application's foreground
 * activity. pushFragment swaps fragments into a container the subclass names.
 */
package com.melvavex.tmteatr.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.melvavex.tmteatr.contract.BaseListener;
import com.melvavex.tmteatr.helper.LocaleHelper;
import com.melvavex.tmteatr.network.Apis;
import com.melvavex.tmteatr.network.AppRetrofit;
import com.melvavex.tmteatr.utils.PreferenceUtil;
import com.melvavex.tmteatr.utils.Utility;

/**
 * Contains common functionality used by all activity.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseListener {

    private static String TAG = "BaseActivity";
    /**
     * Zero until the first activity is created, then rewritten with SDK_INT by every onCreate.
     */
    public static int API_LEVEL = 0;
    /** The default handler the system set before the first activity replaced it. */
    private static final Thread.UncaughtExceptionHandler SYSTEM_EXCEPTION_HANDLER = Thread.getDefaultUncaughtExceptionHandler();
    protected Resources mRes;
    protected Apis mApis;
    protected AppController mApplication;
    public PreferenceUtil mPreference;
    protected Fragment mCurrentFragment;
    public Apis getmApis() {
        return mApis;
    }
    public PreferenceUtil getmPreference() {
        return mPreference;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }


    // Inflate UI from layout resource defined in derived class
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API level 26 the requested orientation is left as the manifest or system sets it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        API_LEVEL = android.os.Build.VERSION.SDK_INT;
        mRes = getResources();
        mPreference = new PreferenceUtil(this);
        mApis = new AppRetrofit(this).getApis();
        mApplication = (AppController) getApplication();

        // A layout id of 0 means the subclass sets up its own view, and initializeUi is then not
        // called here.
        if (getLayout() != 0) {
            setContentView(getLayout());
            // Binding must follow setContentView, because the views are looked up in the inflated
            // layout.
            ButterKnife.bind(this);
            initializeUi();
        }

        // Replaces the process-wide default handler on every activity creation; uncaught
        // exceptions are printed, then handed to the system's handler, which ends the process.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            throwable.printStackTrace();
            SYSTEM_EXCEPTION_HANDLER.uncaughtException(thread, throwable);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((AppController) getApplication()).setForegroundActivity(this);
    }

    @Override
    public void onBackPressed() {
        Utility.hideKeyboardForce(this);
        // Super is not called, so the back key always finishes the activity rather than going
        // through the default handling.
        finish();
    }

    protected void pushFragment(Fragment fragment, Bundle bundle, int iContainerID) {
        try {
            this.mCurrentFragment = fragment;
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The fragment is tagged with its class name. commitAllowingStateLoss lets this run
            // after state is saved, but such a change can be lost on restore.
            fragmentTransaction.replace(iContainerID, this.mCurrentFragment, fragment.getClass().getName());
            // Any exception here is swallowed, while mCurrentFragment already points at the new
            // fragment.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception ignored) {

        }

    }
}
