/*
 * Lists search suggestions, each row showing a phrase, its category name and an optional category
 * icon. A tap hands the phrase shown in the row and its position to the subclass through
 * onItemSelected. onBindViewHolder also copies the category id and name into the holder, where
 * they sit beside the views.
 */
package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import butterknife.ButterKnife;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.model.general.SearchData;

import java.util.List;

public abstract class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.DataValueHolder> {
    private List<SearchData> dataValueList;
    private Context mContext;

    protected SearchAdapter(Context c, List<SearchData> dataList) {
        this.mContext = c;
        this.dataValueList = dataList;
    }

    @Override
    public SearchAdapter.DataValueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_list, parent, false);
        return new DataValueHolder(view);
    }

    public abstract void onItemSelected(String selectedPhrase, int position);

    @Override
    public void onBindViewHolder(SearchAdapter.DataValueHolder holder, int position) {
        SearchData searchData = dataValueList.get(position);
        holder.phraseText.setText(searchData.getPhrase());
        holder.categoryText.setText(searchData.getCategoryName());
        holder.categoryId = searchData.getCategoryId();
        holder.categoryName = searchData.getCategoryName();
        // getCategoryIcon must not be null here: an empty string hides the icon and any other
        // value is loaded by Glide. GONE collapses the space, so the next bind with an icon has to
        // set VISIBLE again on the recycled view.
        if (searchData.getCategoryIcon().isEmpty()){
            holder.phraseImage.setVisibility(View.GONE);
        }else {
            holder.phraseImage.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(searchData.getCategoryIcon())
                    .into(holder.phraseImage);
        }
    }


    @Override
    public int getItemCount() {
        return dataValueList.size();
    }


    class DataValueHolder extends RecyclerView.ViewHolder {
        ImageView phraseImage;
        TextView phraseText;
        TextView categoryText;
        /**
         * Defaults hold only until the first bind overwrites them.
         */
        int categoryId = 0;
        String categoryName = "";

        DataValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The phrase is read from the TextView rather than the list, so it is whatever the
            // last bind wrote; the position is passed without a -1 check.
            itemView.setOnClickListener(v -> onItemSelected(phraseText.getText().toString(), getAdapterPosition()));
        }
    }
}
