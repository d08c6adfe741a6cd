/*
 * Connects SettingsFragment's view fields to views in an inflated layout, in ButterKnife's
 * Unbinder form. The constructor looks up each id under source and stores the view in the matching
 * target field. unbind clears those fields and drops the target, and it works once: a second call
 * throws.
 */
package com.melvavex.tmteatr.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.changeLanguage = Utils.findRequiredView(source, R.id.change_language_layout, "field 'changeLanguage'");
    target.website = Utils.findRequiredView(source, R.id.website, "field 'website'");
    target.emailLayout = Utils.findRequiredView(source, R.id.email_layout, "field 'emailLayout'");
    target.termsAndConditions = Utils.findRequiredView(source, R.id.trmsNCndtn, "field 'termsAndConditions'");
    target.rateAppTv = Utils.findRequiredViewAsType(source, R.id.rate_app_tv, "field 'rateAppTv'", TextView.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
    target.selectedLanguageTv = Utils.findRequiredViewAsType(source, R.id.selected_language_tv, "field 'selectedLanguageTv'", TextView.class);
    target.contactEmailTextView = Utils.findRequiredViewAsType(source, R.id.email_address_tv, "field 'contactEmailTextView'", TextView.class);
    target.selectedLanguageImage = Utils.findRequiredViewAsType(source, R.id.selected_language_iv, "field 'selectedLanguageImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // The target is nulled before the fields are cleared, so any repeat call hits this check.
    // Clearing the fields stops the fragment from holding views after they are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeLanguage = null;
    target.website = null;
    target.emailLayout = null;
    target.termsAndConditions = null;
    target.rateAppTv = null;
    target.versionCode = null;
    target.selectedLanguageTv = null;
    target.contactEmailTextView = null;
    target.selectedLanguageImage = null;
  }
}
