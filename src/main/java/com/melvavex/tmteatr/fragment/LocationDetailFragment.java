/*
 * Shows the "description" string from the fragment arguments in a single TextView. Without
 * arguments, the text from the layout stays as it is.
 */
package com.melvavex.tmteatr.fragment;

import android.widget.TextView;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.base.ParentFragment;

public class LocationDetailFragment extends ParentFragment {
    TextView mLocationDescription;

    @Override
    public int getLayout() {
        return R.layout.fragment_location_detail;
    }

    @Override
    public void initializeUi() {
        if (getArguments() != null)
            mLocationDescription.setText(getArguments().getString("description"));
    }

}
