/*
 * Butter Knife binding that fills DescriptionFragment's text view from the inflated layout and
 * clears it again on unbind. The constructor throws if item_description_text is missing, and a
 * second unbind throws because target is already null.
 */
package com.melvavex.tmteatr.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class DescriptionFragment_ViewBinding implements Unbinder {
  private DescriptionFragment target;

  public DescriptionFragment_ViewBinding(DescriptionFragment target, View source) {
    this.target = target;

    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.item_description_text, "field 'mDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DescriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionTextView = null;
  }
}
