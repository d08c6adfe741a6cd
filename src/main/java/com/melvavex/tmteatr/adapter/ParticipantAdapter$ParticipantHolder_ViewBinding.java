/*
 * Fills a ParticipantHolder's five view fields from the participant row layout and clears them on
 * unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's binary
 * name with _ViewBinding appended, so the class name must match the nested holder. unbind works
 * once: it nulls target first, and a second call throws IllegalStateException.
 */
package com.melvavex.tmteatr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

public class ParticipantAdapter$ParticipantHolder_ViewBinding implements Unbinder {
    private ParticipantAdapter.ParticipantHolder target;

    public ParticipantAdapter$ParticipantHolder_ViewBinding(ParticipantAdapter.ParticipantHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type raises an exception that names the quoted field.
        target.nickNameTextView = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nickNameTextView'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTextView'", TextView.class);
        target.rankNameTextView = Utils.findRequiredViewAsType(source, R.id.rank_name_tv, "field 'rankNameTextView'", TextView.class);
        target.typeNameTextView = Utils.findRequiredViewAsType(source, R.id.type_name_tv, "field 'typeNameTextView'", TextView.class);
        target.personImageView = Utils.findRequiredViewAsType(source, R.id.person_iv, "field 'personImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ParticipantAdapter.ParticipantHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nickNameTextView = null;
        target.nameTextView = null;
        target.rankNameTextView = null;
        target.typeNameTextView = null;
        target.personImageView = null;
    }
}
