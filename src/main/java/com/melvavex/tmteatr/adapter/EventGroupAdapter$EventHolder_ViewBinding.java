/*
 * Attaches an EventGroupAdapter row holder to its main and sub title text views and to its nested
 * RecyclerView, and detaches them again. The constructor finds main_title_text, sub_title_text and
 * sub_items_list in the row view, and ButterKnife's Utils throws if one of them is missing. unbind
 * sets all three holder fields and the stored target to null.
 */
package com.melvavex.tmteatr.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class EventGroupAdapter$EventHolder_ViewBinding implements Unbinder {
  private EventGroupAdapter.EventHolder target;

  public EventGroupAdapter$EventHolder_ViewBinding(EventGroupAdapter.EventHolder target,
      View source) {
    this.target = target;

    target.itemMainTitleTextView = Utils.findRequiredViewAsType(source, R.id.main_title_text, "field 'itemMainTitleTextView'", TextView.class);
    target.itemSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.sub_title_text, "field 'itemSubTitleTextView'", TextView.class);
    target.itemSubListRecyclerView = Utils.findRequiredViewAsType(source, R.id.sub_items_list, "field 'itemSubListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EventGroupAdapter.EventHolder target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMainTitleTextView = null;
    target.itemSubTitleTextView = null;
    target.itemSubListRecyclerView = null;
  }
}
