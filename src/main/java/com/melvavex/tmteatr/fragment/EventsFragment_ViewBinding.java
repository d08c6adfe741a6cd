/*
 * Assigns the events list RecyclerView and the content ProgressBar of an EventsFragment from the
 * inflated layout, and nulls them again on unbind. Unbinding a second time throws, because the
 * target reference is already gone.
 */
package com.melvavex.tmteatr.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class EventsFragment_ViewBinding implements Unbinder {
  private EventsFragment target;

  public EventsFragment_ViewBinding(EventsFragment target, View source) {
    this.target = target;

    target.mEventsRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'mEventsRecyclerView'", RecyclerView.class);
    target.mContentProgress = Utils.findRequiredViewAsType(source, R.id.content_progress, "field 'mContentProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EventsFragment target = this.target;
    // The null target marks a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEventsRecyclerView = null;
    target.mContentProgress = null;
  }
}
