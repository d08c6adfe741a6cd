/*
 * Assigns the fragment's participants list view from the inflated layout by id and clears it on
 * unbind. The constructor throws if participants_list is missing, and a second unbind throws too.
 */
package com.melvavex.tmteatr.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class ParticipantsFragment_ViewBinding implements Unbinder {
  private ParticipantsFragment target;

  public ParticipantsFragment_ViewBinding(ParticipantsFragment target, View source) {
    this.target = target;

    target.mParticipantsRecyclerView = Utils.findRequiredViewAsType(source, R.id.participants_list, "field 'mParticipantsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ParticipantsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParticipantsRecyclerView = null;
  }
}
