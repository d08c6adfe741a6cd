/*
 * Lets the user pick Turkmen or Russian. Tapping a row only marks it and records the choice. The
 * select button applies it as the locale, stores the language and a main-language flag, broadcasts
 * RESTART_ACTIVITY so HomeActivity's receiver can react, and closes.
 */
package com.melvavex.tmteatr.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.base.BaseActivity;
import com.melvavex.tmteatr.helper.LocaleHelper;
import com.melvavex.tmteatr.utils.AppConstants;

public class LanguageSelectActivity  extends BaseActivity implements View.OnClickListener{

    RelativeLayout turkLoginRdbtn, russLoginRdbtn;
    View selectButton;
    ImageView imgvwLoginTurk, imgvwLoginRuss;
    TextView txtvwRus;
    TextView txtvwTurk;
    /**
     * Holds the locale code and starts as Turkmen, so pressing select without tapping a row
     * applies Turkmen.
     */
    String selectedLanguage = AppConstants.LANG_TM_SIMPLE;
    @Override
    public int getLayout() {
        return R.layout.activity_select_language;
    }

    @Override
    public void initializeUi() {

        // All three views share this class's onClick, which dispatches on the view id.
        turkLoginRdbtn.setOnClickListener(this);
        russLoginRdbtn.setOnClickListener(this);
        selectButton.setOnClickListener( this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_turk_view || v.getId() == R.id.login_russ_view) {
            setSelection(v);

        } else if (v.getId() == R.id.select_button) {

                LocaleHelper.setLocale(this, selectedLanguage);
                // Stores LANG_RU for Russian and LANG_TM for anything else, so for Turkmen the
                // simple code passed to setLocale and the stored code differ.
                getmPreference().setLanguage(selectedLanguage.equals(AppConstants.LANG_RU)?AppConstants.LANG_RU:AppConstants.LANG_TM);
                // The flag is false only for Russian.
                getmPreference().setMainLang(selectedLanguage.equals(AppConstants.LANG_RU)?false:true);
                sendBroadcast(new Intent(AppConstants.RESTART_ACTIVITY));
                finish();

        }
    }

    @Override
    public void onBackPressed() {
        // Backing out forces Turkmen, sets the main-language flag to match and sends the same
        // broadcast.
        LocaleHelper.setLocale(this, AppConstants.LANG_TM_SIMPLE);
        getmPreference().setLanguage(AppConstants.LANG_TM);
        getmPreference().setMainLang(true);
        sendBroadcast(new Intent(AppConstants.RESTART_ACTIVITY));
        super.onBackPressed();
        // Runs after super.onBackPressed so the fade-out replaces the default exit animation.
        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * Toggles the check image and the blue or gray text on the two rows; any other id changes
     * nothing.
     */
    private void setSelection(View v) {
        switch (v.getId()) {
            case R.id.login_turk_view:
                imgvwLoginTurk.setVisibility(View.VISIBLE);
                imgvwLoginRuss.setVisibility(View.GONE);
                txtvwTurk.setTextColor(getResources().getColor(R.color.blue));
                txtvwRus.setTextColor(getResources().getColor(R.color.gray_ac));
                selectedLanguage = AppConstants.LANG_TM_SIMPLE;
                break;

            case R.id.login_russ_view:
                imgvwLoginTurk.setVisibility(View.GONE);
                imgvwLoginRuss.setVisibility(View.VISIBLE);
                txtvwTurk.setTextColor(getResources().getColor(R.color.gray_ac));
                txtvwRus.setTextColor(getResources().getColor(R.color.blue));
                selectedLanguage = AppConstants.LANG_RU;
                break;

            default:
                break;
        }
    }
}
