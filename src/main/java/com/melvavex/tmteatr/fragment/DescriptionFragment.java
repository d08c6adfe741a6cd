/*
 * Shows a description in a single TextView, taking both texts from the argument Bundle.
 * newInstance stores a plain description and an HTML string under fixed keys. initializeUi reads
 * them back once the view is bound and parses the HTML into styled text when it is present.
 */
package com.melvavex.tmteatr.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.base.ParentFragment;

/**
 * Fragment contains description text and html content
 */

public class DescriptionFragment extends ParentFragment {
    /**
     * Description holder
     */
    TextView mDescriptionTextView;

    /**
     * Creates a new instance
     *
     * @param description Description text
     * @param content     Html content
     * @return new fragment instance
     */
    public static DescriptionFragment newInstance(String description, String content) {
        Bundle args = new Bundle();
        args.putString("description", description);
        args.putString("content", content);
        DescriptionFragment descriptionFragment = new DescriptionFragment();
        descriptionFragment.setArguments(args);
        return descriptionFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_description;
    }

    @Override
    public void initializeUi() {
        if (getArguments() != null) {
            // The plain description is set first and is replaced below whenever content is
            // non-empty, so HTML content takes precedence over the description.
            mDescriptionTextView.setText(getArguments().getString("description"));
            String content = getArguments().getString("content");
            if (content != null && !content.equals("")) {
                Spanned spanned;
                // FROM_HTML_MODE_COMPACT exists only from API 24; older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT);
                } else {
                    spanned = Html.fromHtml(content);
                }
                mDescriptionTextView.setText(spanned);
            }
        }
    }
}
