/*
 * Hosts a TicketDetailFragment for the ticket named by the "unique_code" extra. The toolbar shows
 * the ticket label, a colon and the "title" extra. Back first pops the fragment back stack, and
 * the activity closes only when there was nothing to pop.
 */
package com.melvavex.tmteatr.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.base.BaseToolBarActivity;
import com.melvavex.tmteatr.fragment.TicketDetailFragment;
import com.melvavex.tmteatr.utils.AppUtils;

public class TicketDetailActivity extends BaseToolBarActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_events;
    }

    @Override
    public void initializeUi() {
        Intent intent = getIntent();
        String uniqueCode = intent.getStringExtra("unique_code");
        String title = intent.getStringExtra("title");
        title = AppUtils.concatStrings(getString(R.string.lbl_ticket), ": ", title);
        setupToolbar(title);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace is not added to the back stack, so this first fragment is never popped. Only
        // entries pushed later are.
        fragmentTransaction.replace(R.id.content, TicketDetailFragment.newInstance(uniqueCode));
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns true only when an entry was popped. In that case the
        // activity stays open.
        if (getSupportFragmentManager().popBackStackImmediate()) return;
        super.onBackPressed();
    }

}
