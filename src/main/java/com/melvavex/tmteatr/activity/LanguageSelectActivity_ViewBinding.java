/*
 * Binds LanguageSelectActivity's two row layouts, their check images and labels, and the select
 * button to their layout ids, then clears every field on unbind.
 */
package com.melvavex.tmteatr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class LanguageSelectActivity_ViewBinding implements Unbinder {
  private LanguageSelectActivity target;

  public LanguageSelectActivity_ViewBinding(LanguageSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageSelectActivity_ViewBinding(LanguageSelectActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if an id is missing or the view
    // has another type.
    target.imgvwLoginTurk = Utils.findRequiredViewAsType(source, R.id.imgvw_login_turk, "field 'imgvwLoginTurk'", ImageView.class);
    target.imgvwLoginRuss = Utils.findRequiredViewAsType(source, R.id.imgvw_login_russ, "field 'imgvwLoginRuss'", ImageView.class);
    target.txtvwRus = Utils.findRequiredViewAsType(source, R.id.txtvwRus, "field 'txtvwRus'", TextView.class);
    target.txtvwTurk = Utils.findRequiredViewAsType(source, R.id.txtvwTurk, "field 'txtvwTurk'", TextView.class);
    target.turkLoginRdbtn = Utils.findRequiredViewAsType(source, R.id.login_turk_view, "field 'turkLoginRdbtn'", RelativeLayout.class);
    target.russLoginRdbtn = Utils.findRequiredViewAsType(source, R.id.login_russ_view, "field 'russLoginRdbtn'", RelativeLayout.class);
    // selectButton is looked up as a plain View, so any view type with this id is accepted.
    target.selectButton = Utils.findRequiredView(source, R.id.select_button, "field 'selectButton'");
  }

  @Override
  public void unbind() {
    LanguageSelectActivity target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgvwLoginTurk = null;
    target.imgvwLoginRuss = null;
    target.txtvwRus = null;
    target.txtvwTurk = null;
    target.turkLoginRdbtn = null;
    target.russLoginRdbtn = null;
    target.selectButton = null;
  }
}
