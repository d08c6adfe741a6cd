/*
 * Shows a list of DataValue entries in a RecyclerView, one item_data_value row per entry with its
 * value text, and reports taps to a subclass. Each holder binds its views through ButterKnife and
 * sets its click listener once, when it is created. onBindViewHolder only refreshes the text. A
 * tapped row is marked selected before onItemSelect receives its adapter position.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.model.general.DataValue;

import java.util.List;

public abstract class DataValueAdapter extends RecyclerView.Adapter<DataValueAdapter.DataValueHolder> {

    private List<DataValue> dataValueList;
    private Context mContext;

    public DataValueAdapter(Context context, List<DataValue> dataValues) {
        mContext = context;
        dataValueList = dataValues;
    }

    @Override
    public int getItemCount() {
        return dataValueList.size();
    }

    @Override
    public void onBindViewHolder(DataValueHolder holder, int position) {
        DataValue dataValue = dataValueList.get(position);
        holder.nameText.setText(dataValue.getValue());
    }

    @Override
    public DataValueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_data_value, parent, false);
        return new DataValueHolder(view);
    }

    /**
     * Called from the row click listener with the holder's current adapter position, which
     * RecyclerView gives as NO_POSITION when the row is no longer bound to an item.
     */
    public abstract void onItemSelect(int position);

    class DataValueHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        DataValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                itemView.setSelected(true);
                onItemSelect(getAdapterPosition());
            });
        }
    }
}
