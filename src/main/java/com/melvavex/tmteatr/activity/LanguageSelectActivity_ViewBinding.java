package com.melvavex.tmteatr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.melvavex.tmteatr.R;

/**
 * Binds both language rows, their check images and labels, and the select button;
 * LanguageSelectActivity's onClick compares clicks against these same ids.
 */
public class LanguageSelectActivity_ViewBinding implements Unbinder {
  private LanguageSelectActivity target;

  public LanguageSelectActivity_ViewBinding(LanguageSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageSelectActivity_ViewBinding(LanguageSelectActivity target, View source) {
    this.target = target;

    target.imgvwLoginTurk = a_2.b(source, R.id.imgvw_login_turk, "field 'imgvwLoginTurk'", ImageView.class);
    target.imgvwLoginRuss = a_2.b(source, R.id.imgvw_login_russ, "field 'imgvwLoginRuss'", ImageView.class);
    target.txtvwRus = a_2.b(source, R.id.txtvwRus, "field 'txtvwRus'", TextView.class);
    target.txtvwTurk = a_2.b(source, R.id.txtvwTurk, "field 'txtvwTurk'", TextView.class);
    target.turkLoginRdbtn = a_2.b(source, R.id.login_turk_view, "field 'turkLoginRdbtn'", RelativeLayout.class);
    target.russLoginRdbtn = a_2.b(source, R.id.login_russ_view, "field 'russLoginRdbtn'", RelativeLayout.class);
    // selectButton is bound without a class argument, matching its plain View field type.
    target.selectButton = a_2.a(source, R.id.select_button, "field 'selectButton'");
  }

  @Override
  public void unbind() {
    LanguageSelectActivity target = this.target;
    // Unbinding twice throws.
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
