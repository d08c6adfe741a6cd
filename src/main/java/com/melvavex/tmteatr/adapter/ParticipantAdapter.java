package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.a.a.c_2;
import b.a.a.f.f_2;
import b.a.a.k;

import butterknife.ButterKnife;

import com.bumptech.glide.load.b.s;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.model.general.Participant;
import com.melvavex.tmteatr.utils.AppUtils;

import java.util.List;

/**
 * Lists participants with full name, nickname, rank, type and photo. Taps go to onItemClick.
 */
public abstract class ParticipantAdapter extends RecyclerView.a_2<RecyclerView.x> {
    Context mContext;
    private List<Participant> participantList;

    protected ParticipantAdapter(Context c, List<Participant> participant) {
        this.participantList = participant;
        this.mContext = c;
    }

    @Override
    public RecyclerView.x onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_participants, parent, false);
        return new ParticipantHolder(view);
    }

    /**
     * Receives the adapter position of the tapped row. The holder's guard means it is never -1.
     */
    public abstract void onItemClick(int position);

    @Override
    public void onBindViewHolder(RecyclerView.x holder, int position) {
        holdProduct(holder, position);
    }

    @Override
    public int getItemCount() {
        return participantList.size();
    }

    /**
     * The cast always succeeds because onCreateViewHolder only ever creates ParticipantHolder.
     */
    private void holdProduct(RecyclerView.x holder, int position) {
        ParticipantHolder participantHolder = (ParticipantHolder) holder;

        Participant participant = participantList.get(position);
        // The full name reads rank, last name, first name, joined by single spaces. The rank is
        // also shown on its own in rankNameTextView.
        participantHolder.nameTextView.setText(AppUtils.concatStrings(participant.getParticipant_rank_name(), " ", participant.getLastname(), " ", participant.getFirstname()));
        participantHolder.nickNameTextView.setText(participant.getNickname());
        participantHolder.rankNameTextView.setText(participant.getParticipant_rank_name());
        participantHolder.typeNameTextView.setText(participant.getParticipant_type_name());

        // The photo request is made on every bind, so a recycled holder gets this participant's
        // thumbnail.
        k<Drawable> drawableTypeRequest = c_2.b(mContext)
                .a(participant.getThumbUrl());

        // ico_user fills both option calls that LocationAdapter gives two different drawables.
        f_2 options = new f_2()
                .b(R.drawable.ico_user)
                .a(R.drawable.ico_user)
                .c()
                .a(s.d);

        drawableTypeRequest.a(options)
                .a(com.bumptech.glide.load.d.c.c_2.c())
                .a(participantHolder.personImageView);
    }

    class ParticipantHolder extends RecyclerView.x {

        TextView nickNameTextView;

        TextView nameTextView;

        TextView typeNameTextView;

        TextView rankNameTextView;

        ImageView personImageView;

        ParticipantHolder(View itemView) {
            super(itemView);
            ButterKnife.a(this, itemView);

            itemView.setOnClickListener(v -> {
                // Taps on a row that has no adapter position (-1) are ignored.
                if (getAdapterPosition() > -1) {
                    onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
