/*
 * Shows a fixed list of participants passed in at creation through the fragment arguments.
 * newInstance stores the list under participants as a Serializable, and initializeUi reads it back
 * and hands it to a ParticipantAdapter in a vertical list.
 */
package com.melvavex.tmteatr.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.adapter.ParticipantAdapter;
import com.melvavex.tmteatr.base.ParentFragment;
import com.melvavex.tmteatr.model.general.Participant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParticipantsFragment extends ParentFragment {

    private List<Participant> participantList = new ArrayList<>();

    private ParticipantAdapter participantAdapter;

    RecyclerView mParticipantsRecyclerView;

    public static ParticipantsFragment newInstance(List<Participant> participantList) {
        Bundle args = new Bundle();
        // The cast needs a Serializable list implementation such as ArrayList; any other type
        // throws ClassCastException here.
        args.putSerializable("participants", (Serializable) participantList);
        ParticipantsFragment fragment = new ParticipantsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_participants;
    }

    @Override
    public void initializeUi() {
        // Without arguments, the empty list from the field is kept, so no rows are shown.
        if (getArguments() != null) {
            participantList = (List<Participant>) getArguments().getSerializable("participants");
        }

        participantAdapter = new ParticipantAdapter(mBaseActivity, participantList) {
            // Tapping a participant does nothing.
            @Override
            public void onItemClick(int position) {
            }
        };
        mParticipantsRecyclerView.setAdapter(participantAdapter);
        mParticipantsRecyclerView.setHasFixedSize(true);
        mParticipantsRecyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity,LinearLayoutManager.VERTICAL,false));

    }
}
