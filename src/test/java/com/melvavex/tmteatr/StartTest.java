/*
 * Starts the app and checks the home screen once the pager lists a show: the activity stays open,
 * there are four tabs, and the app bar, pager and tab bar are stacked top to bottom.
 */
package com.melvavex.tmteatr;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void startLoadsSettingsAndShowsTheHomeTabs() {
        Activity home = startApp();
        TabLayout tabs = home.findViewById(R.id.main_tablayout);
        ViewPager pager = home.findViewById(R.id.main_viewpager);
        // The show list loads asynchronously, so the layout checks only run after a show title has
        // appeared.
        waitFor(() -> texts(pager).contains("The Seagull"));
        System.out.println("Home screen, its four tabs laid out:\n" + texts(home.getWindow().getDecorView()));

        assertFalse(home.isFinishing());
        assertEquals(4, tabs.getTabCount());
        View bar = home.findViewById(R.id.appbar);
        assertTrue("app bar above the pages above the tabs",
                bar.getBottom() <= pager.getTop() && pager.getTop() < pager.getBottom() && pager.getBottom() <= tabs.getTop());
        // The stored terms URL carries the running server's base URL, so it can only have come
        // from that server; an empty default means nothing was stored.
        assertEquals(server.getBaseUrl() + "/terms.html",
                home.getSharedPreferences("market", 0).getString("terms_url", ""));
    }
}
