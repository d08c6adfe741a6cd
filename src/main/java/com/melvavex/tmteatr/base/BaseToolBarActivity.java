package com.melvavex.tmteatr.base;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.melvavex.tmteatr.R;

/**
 * Activity with a toolbar action bar whose up arrow goes back.
 */
public abstract class BaseToolBarActivity extends BaseActivity {

    /**
     * Sets the layout's R.id.tool_bar as the action bar with the given title and the up arrow.
     */
    protected void setupToolbar(String title) {
        final Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
