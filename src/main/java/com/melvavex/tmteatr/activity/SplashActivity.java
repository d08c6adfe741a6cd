/*
 * Fetches the app settings from the server one second after the screen is set up, saves the
 * recognised entries into preferences and checks whether this build is below the server's minimum
 * version. Every exit finishes with RESULT_OK: the normal path sets the splash-shown flag and
 * returns an intent with no extras, while user exit, the update prompt and a declined retry return
 * a "finish" extra set to true. Being offline, a null body, a false status and a failed call all
 * lead to showErrorDialog. Its retry button runs initializeUi again, which restarts the delayed
 * fetch.
 */
package com.melvavex.tmteatr.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.base.BaseActivity;
import com.melvavex.tmteatr.customui.ProgressBarAnimation;
import com.melvavex.tmteatr.model.general.Setting;
import com.melvavex.tmteatr.model.response.ListResponse;
import com.melvavex.tmteatr.network.NetworkUtil;
import com.melvavex.tmteatr.utils.DialogUtils;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {

    /**
     * Created anew on each successful response. It animates the bar and its text from progress to
     * progress + 20.
     */
    private ProgressBarAnimation progressAnimator;
    /**
     * Starting value for the bar. It is never changed in this class, so each animation runs from 0
     * to 20.
     */
    private int progress = 0;
    private ProgressBar progressBar;
    private TextView progressText;
    Calendar calendar;

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initializeUi() {
        progressText = findViewById(R.id.progress_tv);
        progressBar = findViewById(R.id.vertical_progressbar);
        progressBar.setProgress(progress);
        calendar = Calendar.getInstance();
        // The fetch waits 1000 ms. The Handler is tied to the looper of the thread calling
        // initializeUi, so getSettings runs back on that thread.
        new Handler().postDelayed(this::getSettings, 1000);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the splash directly. Choosing yes returns RESULT_OK with
        // finish=true, and cancelling leaves the splash where it is.
        DialogUtils.showOkCancelDialog(this, getString(R.string.lbl_warning), getString(R.string.msg_sure_exit)
                , getString(R.string.lbl_yes), new DialogUtils.DialogListener() {
                    @Override
                    public void onOkClick() {
                        Intent i=new Intent();
                        i.putExtra("finish",true);
                        setResult(RESULT_OK, i);
                        finish();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    private void getSettings() {
        // The call is built before the connectivity check, so when offline it is created but never
        // enqueued.
        Call<ListResponse<Setting>> call = mApis.getAppSettings();
        if (!NetworkUtil.isConnected(this)) {
            showErrorDialog();
            return;
        }
        NetworkUtil.enqueueCall(call, new Callback<ListResponse<Setting>>() {
            @Override
            public void onResponse(Call<ListResponse<Setting>> call, Response<ListResponse<Setting>> response) {
                // A missing body, which Retrofit gives for non-success HTTP codes, is handled the
                // same as a body whose status is false.
                if (response.body() == null || !response.body().getStatus()) {
                    showErrorDialog();
                    return;
                }
                List<Setting> settings = response.body().getResult();
                progressAnimator = new ProgressBarAnimation(progressBar, progress, progress + 20, progressText);

                progressAnimator.setDuration(200);
                progressBar.startAnimation(progressAnimator);
                // Names are trimmed before matching and unknown names are ignored. If a name
                // repeats, the last value wins. Integer.parseInt throws NumberFormatException on a
                // non-numeric value for either numeric key.
                for (Setting setting : settings) {
                    switch (setting.getName().trim()) {
                        case "termsUrl":
                            getmPreference().setTermsUrl(setting.getValue());
                            break;
                        case "supportEmail":
                            getmPreference().setContactEmail(setting.getValue());
                            break;
                        case "maximumOnlineSeatSelectCount":
                            getmPreference().setMaxSeatSelectCount(Integer.parseInt(setting.getValue()));
                            break;
                        case "minimumAndroidBuildVesion":
                            getmPreference().setMinimumVersion(Integer.parseInt(setting.getValue()));
                            break;
                    }
                }
                // If the response has no minimumAndroidBuildVesion entry, this reads whatever the
                // preference held before. With a server minimum of 9, 8 < 9 shows the update
                // prompt; with a minimum of 8 the flow continues normally.
                int lastVersionCode = getmPreference().getMinimumVersion();
                // version code of this build
                int currentVersionCode = 8;
                if (currentVersionCode < lastVersionCode) {
                    DialogUtils.showOkCancelDialog(SplashActivity.this, getString(R.string.lbl_information), getString(R.string.msg_need_update)
                            , getString(R.string.lbl_yes), new DialogUtils.DialogListener() {
                                @Override
                                public void onOkClick() {
                                    // This opens the store app through the market scheme and falls
                                    // back to the store's web page when no activity handles that
                                    // scheme. The activity then finishes with finish=true either
                                    // way.
                                    final String appPackageName = getPackageName();
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                    Intent i=new Intent();
                                    i.putExtra("finish",true);
                                    setResult(RESULT_OK, i);
                                    finish();
                                }

                                @Override
                                public void onCancelClick() {
                                    Intent i=new Intent();
                                    i.putExtra("finish",true);
                                    setResult(RESULT_OK, i);
                                    finish();
                                }
                            });
                    // Returning here keeps the splash-shown flag unset, whichever button the user
                    // picks.
                    return;
                }

                // Only this path sets the splash-shown flag. Its result carries no finish extra,
                // which sets it apart from every exit path.
                mPreference.setSplashShown(true);
                Intent i = new Intent();
                setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onFailure(Call<ListResponse<Setting>> call, Throwable t) {
                showErrorDialog();
            }
        });
    }

    private void showErrorDialog(){
        boolean canDisplayDialog=true;
        // isDestroyed exists only from API 17. On older devices the dialog is always attempted,
        // while newer ones skip it when a late callback arrives after the activity is gone.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if (isDestroyed()) {
                canDisplayDialog = false;
            }
        }
        if (canDisplayDialog) {
            DialogUtils.showOkCancelDialog(this, getString(R.string.err_connection), getString(R.string.err_cant_get_data) + ". "+getString(R.string.lbl_want_reconnect), getString(R.string.retry)
                    , new DialogUtils.DialogListener() {
                        @Override
                        public void onOkClick() {
                            // Retry runs the whole setup again, including finding the views,
                            // resetting the bar to 0 and waiting another second.
                            initializeUi();
                        }

                        @Override
                        public void onCancelClick() {
                            Intent i=new Intent();
                            i.putExtra("finish",true);
                            setResult(RESULT_OK, i);
                            finish();
                        }
                    });
        }
    }
}
