package com.melvavex.tmteatr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvavex.tmteatr.activity.HomeActivity;
import com.melvavex.tmteatr.activity.LanguageSelectActivity;
import com.melvavex.tmteatr.activity.SearchActivity;
import com.melvavex.tmteatr.activity.SplashActivity;
import com.melvavex.tmteatr.activity.TermAndConditionActivity;
import com.melvavex.tmteatr.base.AppController;
import com.melvavex.tmteatr.base.BaseActivity;
import com.melvavex.tmteatr.helper.LocaleHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of issue 7: start, home tabs, settings, language, terms, leaving. */
public class HomeTest extends AppTest {

    // ---- jobs ----

    @Test
    public void homeShowsFourTabsTheShowsAndTheatresSubTabsAndOpensSearch() {
        Activity home = startApp();
        TabLayout tabs = home.findViewById(R.id.main_tablayout);
        ViewPager pager = home.findViewById(R.id.main_viewpager);
        assertEquals(4, tabs.getTabCount());
        assertIcons(tabs, R.drawable.ico_calendar_selected, R.drawable.ico_heart_gray, R.drawable.ico_ticket_gray, R.drawable.ico_settings_gray);

        // The click only asks for the page change; idling the main looper lets the pager and the
        // tab listener run before the checks.
        tabs.getTabAt(3).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        // Choosing Settings swaps two icons, calendar to its plain form and settings to its
        // selected one, while the other two stay gray.
        assertIcons(tabs, R.drawable.ico_calendar, R.drawable.ico_heart_gray, R.drawable.ico_ticket_gray, R.drawable.ico_settings_selected);

        tabs.getTabAt(0).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout sub = home.findViewById(R.id.list_sections_tab);
        ViewPager subPager = home.findViewById(R.id.lis_view_pager);
        assertEquals("Tomaşalar", sub.getTabAt(0).getText());
        assertEquals("Teatrlar", sub.getTabAt(1).getText());
        sub.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, subPager.getCurrentItem());
        // The theatres list fills only after the server answers, so the test waits until a known
        // hall name shows among the pager's visible texts.
        waitFor(() -> texts(subPager).contains("Youth Theatre"));

        home.findViewById(R.id.search_textview).performClick();
        // next builds whatever home started last, so the type check is what proves the search row
        // opened search.
        Activity search = next(home);
        assertTrue(search instanceof SearchActivity);
    }

    @Test
    public void settingsShowsVersionAndEmailAndOpensMailStoreWebsiteAndTerms() {
        Activity home = settings(startApp());
        assertEquals("1.3.4", ((TextView) home.findViewById(R.id.version_code)).getText().toString());
        assertEquals("support@tickets.example", ((TextView) home.findViewById(R.id.email_address_tv)).getText().toString());
        assertEquals(5, ((BaseActivity) home).getmPreference().getMaxSeatSelectCount());

        assertEquals(Intent.ACTION_SENDTO + " mailto:support@tickets.example", clicked(home, R.id.email_layout));
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.melvavex.tmteatr", clicked(home, R.id.rate_app_tv));
        assertEquals(Intent.ACTION_VIEW + " https://stage-portal.example", clicked(home, R.id.website));
        assertEquals(Intent.ACTION_VIEW + " " + server.getBaseUrl() + "/terms.html", clicked(home, R.id.trmsNCndtn));
    }

    @Test
    public void changingTheLanguageToRussianRebuildsHomeInRussianAndAsksTheRussianServerPath() {
        Activity home = settings(startApp());
        ((BaseActivity) home).getmPreference().setMainLang(true);
        // With the main-language flag set, the settings URL is expected to carry tk; that gives
        // the baseline for the Russian path checked after the switch.
        assertTrue(url(home).startsWith(server.getBaseUrl() + "/backend/tk/mobile/"));

        home.findViewById(R.id.change_language_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // performItemClick passes the row's view, position and id as a tap would, choosing the
        // second entry, which the later checks expect to be Russian.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));

        Activity ru = restarted(home);
        assertEquals("ru", LocaleHelper.getLanguage(ru));
        assertEquals("ru", ((BaseActivity) ru).getmPreference().getLanguage());
        // Both stores of the language must agree, LocaleHelper's and the app preference, and
        // leaving Turkmen clears the main-language flag.
        assertFalse(((BaseActivity) ru).getmPreference().isMainLang());
        assertTrue(url(ru).startsWith(server.getBaseUrl() + "/backend/ru/mobile/"));
        TabLayout sub = ru.findViewById(R.id.list_sections_tab);
        // A Russian tab title shows the resources were reloaded with the new locale, not just that
        // the code was saved.
        assertEquals("Спектакли", sub.getTabAt(0).getText());
        assertEquals("Русский", ((TextView) ru.findViewById(R.id.selected_language_tv)).getText().toString());
    }

    @Test
    public void firstRunAsksForTheLanguageOnceAndAppliesTheChoice() {
        Activity home = startApp();
        LanguageSelectActivity pick = next(home);
        pick.findViewById(R.id.login_russ_view).performClick();
        pick.findViewById(R.id.select_button).performClick();
        assertTrue(pick.isFinishing());

        Activity ru = restarted(home);
        assertEquals("ru", ((BaseActivity) ru).getmPreference().getLanguage());
        assertFalse(((BaseActivity) ru).getmPreference().isMainLang());
        assertTrue(url(ru).startsWith(server.getBaseUrl() + "/backend/ru/mobile/"));
        assertEquals("Спектакли", ((TabLayout) ru.findViewById(R.id.list_sections_tab)).getTabAt(0).getText());
        // Peeking leaves the started list as it is; the rebuilt home is expected to have started
        // the splash again.
        assertEquals(SplashActivity.class.getName(), shadowOf(ru).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void termsWithoutAStoredUrlOpenTheServersTermsInTheApp() throws IOException {
        Activity home = startApp();
        next(home).onBackPressed();
        home = settings(restarted(home));
        ((BaseActivity) home).getmPreference().setTermsUrl("");
        // With the stored terms URL emptied, the terms row is expected to open the in-app terms
        // screen, which fetches its text from the server.
        home.findViewById(R.id.trmsNCndtn).performClick();
        TermAndConditionActivity terms = next(home);
        TextView main = terms.findViewById(R.id.description_tv);
        waitFor(() -> main.getText().length() > 0);
        assertTrue(main.getText().toString().startsWith("Terms of sale"));

        ((BaseActivity) home).getmPreference().setMainLang(false);
        // next peeks rather than removes, so this builds a new terms screen from the same started
        // intent, now loaded with the main-language flag off.
        terms = next(home);
        TextView ru = terms.findViewById(R.id.description_tv);
        waitFor(() -> ru.getText().length() > 0);
        assertTrue(ru.getText().toString().startsWith("Правила продажи"));

        // An empty JSON array carries no terms, so the screen is expected to fall back to its
        // built-in Turkmen title text.
        HttpServer empty = serve("[]");
        try {
            terms = next(home);
            TextView bundled = terms.findViewById(R.id.description_tv);
            waitFor(() -> bundled.getText().length() > 0);
            assertEquals("Düzgünler we şertler", bundled.getText().toString());
        } finally {
            stop(empty);
        }
    }

    @Test
    public void backOnceShowsTheToastAndTwiceWithinTwoSecondsLeaves() {
        Activity home = startApp();
        home.onBackPressed();
        assertEquals("Çykmak üçin ýene bir gezek yza basyň", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Idling 2100 ms passes the two-second window, so the next back counts as a first press
        // again and only the one after it leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    // ---- rules ----

    @Test
    public void aFailedLoadAsksToRetryRetryLoadsAgainAndCancelLeaves() throws IOException {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the splash's settings load fails and shows the retry dialog; the
        // old info is kept to restore before retrying.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SplashActivity splash = next(home);
        Dialog dialog = dialogSaying(R.string.err_cant_get_data);
        shadowOf(cm).setActiveNetworkInfo(network);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        waitFor(splash::isFinishing);
        returnResult(splash, home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((TabLayout) home.findViewById(R.id.main_tablayout)).getTabCount());

        // HttpServer.stop is not AppTest.stop, so tmteatr.server keeps pointing at a port where
        // nothing listens and the load fails even with a network.
        serve("").stop(0);
        try {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            splash = next(home);
            dialog = dialogSaying(R.string.err_cant_get_data);
            click(dialog, DialogInterface.BUTTON_NEGATIVE);
            assertTrue(splash.isFinishing());
            assertTrue(leaves(splash, home));
        } finally {
            System.setProperty("tmteatr.server", server.getBaseUrl());
        }
    }

    @Test
    public void aMinimumVersionAboveEightAsksToUpdateAndLeavesAndBackOnTheSplashAsksToLeave() throws IOException {
        // The setting name is padded with spaces, so the match is expected to ignore them.
        HttpServer newer = serve("{\"status\":true,\"result\":[{\"name\":\" minimumAndroidBuildVesion \",\"value\":\"9\"}]}");
        Activity home;
        SplashActivity splash;
        try {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            splash = next(home);
            Dialog dialog = dialogSaying(R.string.msg_need_update);
            click(dialog, DialogInterface.BUTTON_POSITIVE);
        } finally {
            stop(newer);
        }
        // The update button is expected to open the store page through startActivityForResult on
        // the splash.
        assertEquals("market://details?id=com.melvavex.tmteatr", shadowOf(splash).getNextStartedActivityForResult().intent.getDataString());
        assertTrue(splash.isFinishing());
        assertTrue(leaves(splash, home));

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        splash = next(home);
        splash.onBackPressed();
        Dialog dialog = dialogSaying(R.string.msg_sure_exit);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
        assertTrue(leaves(splash, home));
    }

    // ---- helpers ----

    /** Opens the Settings tab of home. */
    private static Activity settings(Activity home) {
        ((TabLayout) home.findViewById(R.id.main_tablayout)).getTabAt(3).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Clicks the view and gives the action and data of the intent it started. */
    private static String clicked(Activity home, int id) {
        home.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off the list, so a later call reads the next
        // click's intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent.getAction() + " " + intent.getDataString();
    }

    /** The URL the app's settings request would go to. */
    private static String url(Activity activity) {
        // request() builds the call without sending it, so its URL shows the language path the API
        // would use at this moment.
        return ((BaseActivity) activity).getmApis().getAppSettings().request().url().toString();
    }

    /** After a restart broadcast: the recreated home, once its splash has loaded the settings again. */
    private static Activity restarted(Activity old) {
        shadowOf(Looper.getMainLooper()).idle();
        Activity home = ((AppController) RuntimeEnvironment.getApplication()).getForegroundActivity();
        // A different foreground HomeActivity proves the restart recreated home rather than
        // reusing the old one.
        assertTrue(home != old && home instanceof HomeActivity);
        return loaded(home);
    }

    /** Waits for the splash's dialog whose message holds the given text. */
    private static Dialog dialogSaying(int message) {
        String text = RuntimeEnvironment.getApplication().getString(message);
        // The dialog must be the latest, showing and holding the text, because an earlier dialog
        // can still be the latest while the load is pending.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** Hands the splash's result to home: whether home then leaves. */
    private static boolean leaves(Activity splash, Activity home) {
        returnResult(splash, home);
        shadowOf(Looper.getMainLooper()).idle();
        return home.isFinishing();
    }

    /** Taps a button of the dialog; the dialog hands the tap on through the main looper. */
    private static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertIcons(TabLayout tabs, int... icons) {
        for (int i = 0; i < icons.length; i++) {
            Drawable icon = tabs.getTabAt(i).getIcon();
            // getCreatedFromResId compares the drawable's source resource, so the icon swap is
            // checked without comparing pixels.
            assertEquals("tab " + i, icons[i], shadowOf(icon).getCreatedFromResId());
        }
    }

    /** A server on this machine that answers every request with body, the app pointed at it. */
    private static HttpServer serve(String body) throws IOException {
        return serve(ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // The length sent in the headers must be the UTF-8 byte count, not the character
            // count, since it is sent before the body.
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
    }
}
