/*
 * Connects a DataValueAdapter row holder to its text view and later releases it. The constructor
 * finds item_name_tv in the row view and stores it on the holder. unbind clears that reference and
 * the stored target, and it may run only once.
 */
package com.melvavex.tmteatr.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class DataValueAdapter$DataValueHolder_ViewBinding implements Unbinder {
  private DataValueAdapter.DataValueHolder target;

  public DataValueAdapter$DataValueHolder_ViewBinding(DataValueAdapter.DataValueHolder target,
      View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'nameText'", TextView.class);
  }

  @Override
  public void unbind() {
    DataValueAdapter.DataValueHolder target = this.target;
    // The first unbind sets target to null, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
  }
}
