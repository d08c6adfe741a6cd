/*
 * Displays payment types as a radio-style list in which each row's look follows the PaymentType's
 * own selected flag. Taps are passed to the subclass through onItemSelected. The adapter only
 * reads the flag, so a row changes its look only after the flag changes and that row is bound
 * again.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.model.general.PaymentType;

import java.util.List;

public abstract class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.DataValueHolder> {
    private List<PaymentType> paymentTypeList;
    private Context mContext;

    protected PaymentAdapter(Context c, List<PaymentType> dataList) {
        this.mContext = c;
        this.paymentTypeList = dataList;
    }

    @Override
    public PaymentAdapter.DataValueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_payment_list, parent, false);
        return new DataValueHolder(view);
    }

    /**
     * Receives the tapped row's adapter position; the adapter itself changes nothing on a tap.
     */
    public abstract void onItemSelected(int position);

    @Override
    public void onBindViewHolder(PaymentAdapter.DataValueHolder holder, int position) {
        PaymentType paymentType = paymentTypeList.get(position);
        holder.itemNameTv.setText(paymentType.getName());
        holder.itemDescriptionTv.setText(paymentType.getDescription());
        // Both branches set the selected state and the icon, so a recycled row never keeps the
        // previous item's radio look.
        if (!paymentType.isSelected()){
            holder.mainContentView.setSelected(false);
            holder.itemSelectedIv.setImageResource(R.drawable.ico_radio_blank);
        }else {
            holder.mainContentView.setSelected(true);
            holder.itemSelectedIv.setImageResource(R.drawable.ico_radio_marked);
        }
    }


    @Override
    public int getItemCount() {
        return paymentTypeList.size();
    }


    class DataValueHolder extends RecyclerView.ViewHolder {

        TextView itemNameTv;
        TextView itemDescriptionTv;
        ImageView itemSelectedIv;
        View mainContentView;

        DataValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The position goes through unchecked and can be -1 (NO_POSITION) if the row is tapped
            // while it is being removed.
            mainContentView.setOnClickListener(v -> onItemSelected(getAdapterPosition()));
        }
    }
}
