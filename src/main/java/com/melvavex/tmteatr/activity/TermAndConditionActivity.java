/*
 * Loads the terms and conditions from the server and shows the first entry as rendered HTML. It
 * picks the main-language content or the getContentRu field depending on the language preference.
 * Being offline or having the call fail shows a toast and closes the screen. The OK button and the
 * back key both close through onBackPressed, so every exit uses the same fade-out transition.
 */
package com.melvavex.tmteatr.activity;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.base.BaseActivity;
import com.melvavex.tmteatr.model.response.ContentResponse;
import com.melvavex.tmteatr.network.NetworkUtil;
import com.melvavex.tmteatr.utils.DialogUtils;

import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermAndConditionActivity extends BaseActivity implements View.OnClickListener {
    Button okButton;
    TextView description;
    ProgressBar loadingProgressbar;

    @Override
    public int getLayout() {
        return R.layout.activity_terms_condition;
    }

    @Override
    public void initializeUi() {
        okButton = findViewById(R.id.ok_button);
        description = findViewById(R.id.description_tv);
        loadingProgressbar = findViewById(R.id.loading_progressbar);
        okButton.setOnClickListener(this);
        getDescription();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This must come right after the finish triggered by super. It uses no enter animation and
        // fades this screen out.
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_button:
                // Closing through onBackPressed gives the button the same fade transition as the
                // back key.
                onBackPressed();
                break;
        }
    }

    private void getDescription() {
        // When offline, the screen closes before any call is created.
        if (!NetworkUtil.isConnected(this)) {
            DialogUtils.showToast(this,getString( R.string.err_network));
            onBackPressed();
            return;
        }
        Call<List<ContentResponse>> call = mApis.getTermsAndConditions();
        NetworkUtil.enqueueCall(call, new Callback<List<ContentResponse>>() {
                    @Override
                    public void onResponse(Call<List<ContentResponse>> call, Response<List<ContentResponse>> response) {
                        // The spinner is hidden for any response, including an empty or failed
                        // one.
                        loadingProgressbar.setVisibility(View.GONE);
                        // Only the first list element is used. A null or empty list falls back to
                        // the bundled terms string.
                        if (response.body() != null && response.body().size() > 0) {
                            String details;
                            if (getmPreference().isMainLang())
                                details = response.body().get(0).getContent();
                            else details = response.body().get(0).getContentRu();
                            Spanned html;
                            // FROM_HTML_MODE_LEGACY needs API 24 and up; older devices use the
                            // one-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                html = Html.fromHtml(details, Html.FROM_HTML_MODE_LEGACY);
                            } else {
                                html = Html.fromHtml(details);
                            }
                            description.setText(html);
                            return;
                        }
                        description.setText( getString(R.string.terms_and_conditions));

                    }

                    @Override
                    public void onFailure(Call<List<ContentResponse>> call, Throwable error) {
                        int errorMessage=R.string.err_cant_get_data;
                        // A socket timeout gets its own message, and every other failure shows the
                        // generic can't-get-data text.
                        if(error instanceof SocketTimeoutException)errorMessage=R.string.hint_timeout_title;
                        DialogUtils.showToast(TermAndConditionActivity.this,getString(errorMessage));
                        onBackPressed();
                    }
                }
        );
    }
}
