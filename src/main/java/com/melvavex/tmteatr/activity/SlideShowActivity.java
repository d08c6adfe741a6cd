/*
 * Opens a slideshow. It sets the toolbar title from the intent, then passes the image list and the
 * start position to a SlideshowDialogFragment placed in the list_content container. If no position
 * is given, the slideshow starts at the first image.
 */
package com.melvavex.tmteatr.activity;

import android.os.Bundle;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.base.BaseToolBarActivity;
import com.melvavex.tmteatr.fragment.SlideshowDialogFragment;

import java.util.ArrayList;

public class SlideShowActivity extends BaseToolBarActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_slide_show;
    }

    @Override
    public void initializeUi() {
        setupToolbar(getIntent().getStringExtra("title"));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.chevron_left);
        // The raw list is passed on unchanged, and its element type is left to the fragment.
        ArrayList images = (ArrayList) getIntent().getSerializableExtra("images");
        int position = getIntent().getIntExtra("position", 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("images", images);
        bundle.putInt("position", position);
        pushFragment(new SlideshowDialogFragment(), bundle, R.id.list_content);
    }
}
