/*
 * Lists Participant entries in a RecyclerView, each row showing a combined name line, nickname,
 * rank, type and a round portrait. Taps are reported to the subclass through onItemClick.
 * onCreateViewHolder inflates a row and builds a ParticipantHolder, whose constructor binds the
 * views and sets the click listener. onBindViewHolder delegates to holdProduct, which fills the
 * text fields and starts a Glide request for the thumbnail.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.model.general.Participant;
import com.melvavex.tmteatr.utils.AppUtils;

import java.util.List;

public abstract class ParticipantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    private List<Participant> participantList;

    protected ParticipantAdapter(Context c, List<Participant> participants) {
        this.participantList = participants;
        this.mContext = c;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_participants, parent, false);
        return new ParticipantHolder(view);
    }

    public abstract void onItemClick(int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holdProduct(holder, position);
    }

    @Override
    public int getItemCount() {
        return participantList.size();
    }

    private void holdProduct(RecyclerView.ViewHolder holder, int position) {
        ParticipantHolder participantHolder = (ParticipantHolder) holder;

        Participant participant = participantList.get(position);
        // The name line is built by AppUtils.concatStrings from rank, a space, last name, a space
        // and first name in that order; the rank also gets its own TextView below.
        participantHolder.nameTextView.setText(AppUtils.concatStrings(participant.getParticipant_rank_name(), " ", participant.getLastname(), " ", participant.getFirstname()));
        participantHolder.nickNameTextView.setText(participant.getNickname());
        participantHolder.rankNameTextView.setText(participant.getParticipant_rank_name());
        participantHolder.typeNameTextView.setText(participant.getParticipant_type_name());

        // The URL goes to Glide unchecked; for a null model Glide shows the error drawable, which
        // here is the same user icon used as placeholder.
        RequestBuilder<Drawable> drawableTypeRequest = Glide.with(mContext)
                .load(participant.getThumbUrl());

        // circleCrop makes the portrait round, and RESOURCE caches that transformed image on disk
        // so rebinding a row can skip the download and crop.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ico_user)
                .error(R.drawable.ico_user)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // Loading into the ImageView cancels any earlier request on the same reused view, so a
        // recycled row does not end up with another participant's photo.
        drawableTypeRequest.apply(options)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(participantHolder.personImageView);
    }

    class ParticipantHolder extends RecyclerView.ViewHolder {

        TextView nickNameTextView;

        TextView nameTextView;

        TextView typeNameTextView;

        TextView rankNameTextView;

        ImageView personImageView;

        ParticipantHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> {
                // Skips taps while the row has no adapter position (-1), such as during a removal
                // animation.
                if (getAdapterPosition() > -1) {
                    onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
