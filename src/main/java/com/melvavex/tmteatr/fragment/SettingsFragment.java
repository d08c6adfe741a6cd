/*
 * Builds the settings screen and wires each row to an action. initializeUi fills the language
 * flag, the language label and the contact e-mail from the activity's preference store, then
 * attaches click handlers. The e-mail, rate, website and terms rows hand off to other apps or
 * pages through intents. The language row opens a two-item list dialog. The chosen entry sets the
 * locale, saves the language and a main-language flag, and broadcasts RESTART_ACTIVITY so the
 * activity can rebuild in the new language.
 */
package com.melvavex.tmteatr.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.activity.TermAndConditionActivity;
import com.melvavex.tmteatr.base.ParentFragment;
import com.melvavex.tmteatr.helper.LocaleHelper;
import com.melvavex.tmteatr.utils.AppConstants;
import com.melvavex.tmteatr.utils.AppUtils;
import com.melvavex.tmteatr.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends ParentFragment {

    @BindView(R.id.change_language_layout)
    View changeLanguage;
    @BindView(R.id.website)
    View website;
    @BindView(R.id.email_layout)
    View emailLayout;
    @BindView(R.id.trmsNCndtn)
    View termsAndConditions;
    @BindView(R.id.rate_app_tv)
    TextView rateAppTv;
    @BindView(R.id.version_code)
    TextView versionCode;
    @BindView(R.id.selected_language_tv)
    TextView selectedLanguageTv;
    @BindView(R.id.email_address_tv)
    TextView contactEmailTextView;
    @BindView(R.id.selected_language_iv)
    ImageView selectedLanguageImage;

    @Override
    public int getLayout() {
        return R.layout.fragment_settings;
    }

    @Override
    public void initializeUi() {
        // The image and the label come from the same stored language code, so both show what the
        // language dialog last saved.
        selectedLanguageImage.setImageResource(AppUtils.getLangImage(mBaseActivity.getmPreference().getLanguage()));
        selectedLanguageTv.setText(AppUtils.getLangText(mBaseActivity.getmPreference().getLanguage()));

        versionCode.setText("1.3.4");
        contactEmailTextView.setText(mBaseActivity.getmPreference().getContactEmail());
        // ACTION_SENDTO with a mailto: URI is offered only to e-mail apps. When none is installed,
        // startActivity throws ActivityNotFoundException, and the catch shows a snackbar instead
        // of crashing.
        emailLayout.setOnClickListener(v -> {
            String uriText =
                    "mailto:" + mBaseActivity.getmPreference().getContactEmail();

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse(uriText));

            try {
                startActivity(emailIntent);
            } catch (ActivityNotFoundException e) {
                DialogUtils.showSnackBar(emailLayout,getString(R.string.msg_no_function_in_phone));
            }
        });
        rateAppTv.setOnClickListener(v -> openPlayStore());
        website.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://stage-portal.example");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
        termsAndConditions.setOnClickListener(v -> {
            // An empty stored terms URL falls back to the in-app TermAndConditionActivity. Any
            // other value is parsed as a URI and opened with ACTION_VIEW.
            if (mBaseActivity.getmPreference().getTermsUrl().equals("")) {
                startActivity(new Intent(mBaseActivity, TermAndConditionActivity.class));
                return;
            }
            Uri uri = Uri.parse(mBaseActivity.getmPreference().getTermsUrl());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

        changeLanguage.setOnClickListener(v -> {
            List<String> languages = new ArrayList<>();
            languages.add(0,getString(R.string.lbl_turkmen));
            languages.add(1,getString(R.string.lbl_russ));

            // Dialog positions map to codes: 0 gives LANG_TM_SIMPLE and 1 gives LANG_RU, with
            // LANG_EN for any other position. The order of the list entries above must match these
            // branches.
            DialogUtils.showListDialog(mBaseActivity, getString(R.string.lbl_select_language), languages, (position, value) -> {
                String lang;
                if (position == 0) {
                    lang = AppConstants.LANG_TM_SIMPLE;
                    LocaleHelper.setLocale(mBaseActivity, lang);
                } else if (position == 1) {
                    lang = AppConstants.LANG_RU;
                    LocaleHelper.setLocale(mBaseActivity, lang);
                } else {
                    lang = AppConstants.LANG_EN;
                    LocaleHelper.setLocale(mBaseActivity, lang);
                }

                // The main-language flag is true for every code except Russian: picking Turkmen
                // stores true, picking Russian stores false. The broadcast comes after both
                // writes, so whatever handles RESTART_ACTIVITY reads the new values.
                mBaseActivity.getmPreference().setLanguage(lang);
                mBaseActivity.getmPreference().setMainLang(!lang.equals(AppConstants.LANG_RU));
                mBaseActivity.sendBroadcast(new Intent(AppConstants.RESTART_ACTIVITY));
            });
        });
    }

    /**
     * Tries a market: URI for this package first. If no app can handle it,
     * ActivityNotFoundException is caught and the store's web page with the same package id opens
     * instead.
     */
    private void openPlayStore() {
        Uri uri;
        final String appPackageName = mBaseActivity.getPackageName();
        try {
            uri = Uri.parse("market://details?id=" + appPackageName);

            Intent viewIntent =
                    new Intent(Intent.ACTION_VIEW,
                            uri);
            startActivity(viewIntent);
        } catch (ActivityNotFoundException anfe) {
            //if Google Play is not installed, use the browser
            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            Intent browserIntent =
                    new Intent(Intent.ACTION_VIEW,
                            uri);
            startActivity(browserIntent);
        }

    }

}
