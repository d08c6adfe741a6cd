/*
 * Feeds a list of DataValue entries to a spinner-style widget, one row per entry showing the
 * entry's value text in the spinner_item layout. The constructor keeps the given list and an
 * inflater built from the context. getCount reports the list size, and getView inflates a row for
 * the requested position and fills its text view.
 */
package com.melvavex.tmteatr.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.model.general.DataValue;

import java.util.List;

public class CustomArrayAdapter extends BaseAdapter {
    /**
     * Held as passed in, and read again by getCount and getView on every call.
     */
    private List<DataValue> dataValues;
    private LayoutInflater inflater;

    public CustomArrayAdapter(Context ctx, List<DataValue> dataValues) {
        this.dataValues = dataValues;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return dataValues.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row with no parent, and the result replaces whatever view was
        // passed in as convertView.
        convertView = inflater.inflate(R.layout.spinner_item, null);
        TextView name = (TextView) convertView.findViewById(R.id.spinner_item_textview);
        name.setText(dataValues.get(position).getValue());
        return convertView;
    }
}
