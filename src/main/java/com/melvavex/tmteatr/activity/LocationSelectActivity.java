/*
 * Lists location names from the "locationNames" extra and returns the user's choice to the caller.
 * Picking a row finishes with RESULT_OK, the row's key as locationId and its value as
 * locationName. The close button also finishes with RESULT_OK but with no extras, so a caller
 * tells the two apart by checking for the extras, not the result code. Both exits fade the screen
 * out.
 */
package com.melvavex.tmteatr.activity;

import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.adapter.DataValueAdapter;
import com.melvavex.tmteatr.base.BaseActivity;
import com.melvavex.tmteatr.model.general.DataValue;

import java.util.List;

public class LocationSelectActivity extends BaseActivity {

    RecyclerView locationRecyclerView;
    Button closeButton;

    @Override
    public int getLayout() {
        return R.layout.activity_location_list;
    }

    @Override
    public void initializeUi() {
        // The extra must hold a serializable List of DataValue; the cast is unchecked.
        List<DataValue> locationDataValues = (List<DataValue>) getIntent().getSerializableExtra("locationNames");
        DataValueAdapter locationAdapter = new DataValueAdapter(LocationSelectActivity.this, locationDataValues) {
            @Override
            public void onItemSelect(int position) {
                   // position indexes locationDataValues, the same list the adapter was built
                   // with.
                   Intent intent = new Intent();
                   intent.putExtra("locationId",locationDataValues.get(position).getKey());
                   intent.putExtra("locationName",locationDataValues.get(position).getValue());
                   setResult(RESULT_OK, intent);
                   finish();
                   // Called after finish, this applies the fade to the closing transition.
                   overridePendingTransition(0, R.anim.fade_out);
            }
        };
        locationRecyclerView.setLayoutManager(new LinearLayoutManager(LocationSelectActivity.this, LinearLayoutManager.VERTICAL, false));
        locationRecyclerView.setAdapter(locationAdapter);
        // The list size does not change after setup.
        locationRecyclerView.setHasFixedSize(true);
        closeButton.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent());
            finish();
            overridePendingTransition(0, R.anim.fade_out);
        });
    }
}
