/*
 * Shows one event's fragment under a toolbar titled with the upper-cased name passed in the
 * launching intent.
 */
package com.melvavex.tmteatr.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.base.BaseToolBarActivity;
import com.melvavex.tmteatr.fragment.EventViewFragment;

public class EventsActivity extends BaseToolBarActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_events;
    }

    @Override
    public void initializeUi() {
        Intent intent=getIntent();
        String name=intent.getStringExtra("title");
        // A missing eventId falls back to 0, but the title extra must be present because
        // toUpperCase is called on it.
        int eventId=intent.getIntExtra("eventId",0);
        setupToolbar(name.toUpperCase());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever sits in R.id.content, and the tag lets the fragment be found
        // later by name; commit applies it asynchronously.
        fragmentTransaction.replace(R.id.content, EventViewFragment.newInstance(name,eventId), "EventsFragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when popBackStackImmediate() returns false.
        if(!getSupportFragmentManager().popBackStackImmediate())
        super.onBackPressed();
    }
}
