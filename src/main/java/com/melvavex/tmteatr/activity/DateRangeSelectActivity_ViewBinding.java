/*
 * Wires DateRangeSelectActivity's calendar picker and its close and select buttons to the views in
 * its layout, and clears them again on unbind.
 */
package com.melvavex.tmteatr.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.savvi.rangedatepicker.CalendarPickerView;
import com.melvavex.tmteatr.R;

public class DateRangeSelectActivity_ViewBinding implements Unbinder {
  private DateRangeSelectActivity target;

  /**
   * Uses the window's decor view as the root, so the layout has to be set before this runs.
   */
  public DateRangeSelectActivity_ViewBinding(DateRangeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DateRangeSelectActivity_ViewBinding(DateRangeSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type.
    target.dateRangeCalendarView = Utils.findRequiredViewAsType(source, R.id.daterangecalendarview, "field 'dateRangeCalendarView'", CalendarPickerView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", Button.class);
    target.selectButton = Utils.findRequiredViewAsType(source, R.id.select_button, "field 'selectButton'", Button.class);
  }

  @Override
  public void unbind() {
    DateRangeSelectActivity target = this.target;
    // unbind works only once; the target is nulled on the first call, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateRangeCalendarView = null;
    target.closeButton = null;
    target.selectButton = null;
  }
}
