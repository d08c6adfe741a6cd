/*
 * Tests the Shows list, its date and theatre filters, a show's details and its image gallery, with
 * every request recorded on the way to the backend. startRecorder forwards each request and notes
 * its path and query; showQueries picks out the show/index queries, and settle waits on their
 * count and on the loading indicators, which is how each step knows a load is complete. pull calls
 * the pull-to-refresh listener directly, and day and format build the dates a filter is expected
 * to send.
 */
package com.melvavex.tmteatr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvavex.tmteatr.activity.LocationDetailActivity;
import com.melvavex.tmteatr.activity.ShowDetailActivity;
import com.melvavex.tmteatr.fragment.ShowIndexFragment;
import com.savvi.rangedatepicker.CalendarPickerView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8, jobs 1-5: browse shows, filter them by dates and by theatre, a show's details, its gallery. */
public class ShowsTest extends AppTest {

    /**
     * The query tail of the unfiltered list: location -1 and both date bounds empty.
     */
    private static final String ALL = "&location_id=-1&from_start_time=&to_start_time=";

    /**
     * The recorder's handler adds from its own server thread while the test reads on the main
     * thread, so the list must stand concurrent access.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer recorder;

    /** The app talks to the stand-in through a pass-through that notes the path and query of each request. */
    @Before
    public void startRecorder() throws IOException {
        // The handler is a pass-through: the request is forwarded to the backend with the same
        // method and body, and the status, content type, cache header and body are copied back.
        recorder = serve(ex -> {
            requests.add(ex.getRequestURI().toString());
            HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + ex.getRequestURI()).openConnection();
            c.setRequestMethod(ex.getRequestMethod());
            if (ex.getRequestMethod().equals("POST")) {
                c.setDoOutput(true);
                c.getOutputStream().write(ex.getRequestBody().readAllBytes());
            }
            // On a status of 400 or above the body is in the error stream, and getInputStream
            // would throw.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            byte[] body = in.readAllBytes();
            ex.getResponseHeaders().set("Content-Type", c.getContentType());
            ex.getResponseHeaders().set("Cache-Control", c.getHeaderField("Cache-Control"));
            // The body has already been read in full, so its exact length can be sent with the
            // headers.
            ex.sendResponseHeaders(c.getResponseCode(), body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @After
    public void stopRecorder() {
        stop(recorder);
    }

    /** The queries of the show/index requests so far. */
    private List<String> showQueries() {
        List<String> l = new ArrayList<>();
        for (String r : requests)
            if (r.contains("/show/index?"))
                l.add(r.substring(r.indexOf('?') + 1));
        return l;
    }

    /** The Shows sub-tab's view once the app has started. */
    private static View showsTab(Activity home) {
        return fragment(home, ShowIndexFragment.class).getView();
    }

    /** Waits until the list made its n-th show/index request and no load is still running. */
    private void settle(View tab, int n) {
        ProgressBar wheel = tab.findViewById(R.id.content_progress);
        SwipeRefreshLayout swipe = tab.findViewById(R.id.refresh_layout);
        // The count must equal n, so a later, unexpected request makes the wait time out instead
        // of passing early.
        waitFor(() -> showQueries().size() == n && wheel.getVisibility() != View.VISIBLE && !swipe.isRefreshing());
        // Idling applies whatever the finished load posted to the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down: the SwipeRefreshLayout calls its refresh listener. */
    private static void pull(View tab) throws ReflectiveOperationException {
        // SwipeRefreshLayout keeps its listener in a private field, so the listener is read by
        // reflection and called without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.findViewById(R.id.refresh_layout))).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> titles(View tab) {
        RecyclerView list = tab.findViewById(R.id.show_list);
        List<String> l = new ArrayList<>();
        // Counts adapter items, not laid-out children, and row brings each one on screen before
        // its title is read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            l.add(((TextView) row(list, i).findViewById(R.id.item_title_tv)).getText().toString());
        return l;
    }

    private static Calendar day(int fromToday) {
        // Days are counted from the device clock's today, the same clock the app uses when it
        // formats the range.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, fromToday);
        return c;
    }

    private static String format(String pattern, Calendar c) {
        // The format uses the default locale, as the app's date strings are compared with it.
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    /** Opens the show in row i of the list with a tap on the row and waits for its details. */
    private ShowDetailActivity openShow(Activity home, int i) {
        row(showsTab(home).findViewById(R.id.show_list), i).performClick();
        ShowDetailActivity detail = next(home);
        // The content pager gets its adapter once the show's details have loaded.
        waitFor(() -> ((ViewPager) detail.findViewById(R.id.show_content_viewpager)).getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    @Test
    public void browseLoadsPagesOf20UntilOneAddsNothingAndRefreshes() throws Exception {
        Activity home = startApp();
        View tab = showsTab(home);
        RecyclerView list = tab.findViewById(R.id.show_list);
        // The first page fills the list and the scroll listener asks for the next one at once.
        settle(tab, 2);
        assertEquals(Arrays.asList("page=0&per-page=20" + ALL, "page=1&per-page=20" + ALL), showQueries());

        // Page 1 added nothing: scrolling to the end asks for no more.
        int[] scrolled = {0};
        // Summing dy proves the list really scrolled, so no new request cannot come from a list
        // that stayed put.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolled[0] += dy;
            }
        });
        list.scrollBy(0, 10000);
        // Idling for a second gives the scroll listener time to ask for a page if it were going
        // to.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(scrolled[0] > 0);
        assertEquals(2, showQueries().size());
        // All five shows came from page 0, and no page beyond 1 was requested.
        assertEquals(Arrays.asList("The Seagull", "The Inspector General", "Seven Brave Hearts", "The Little Fox",
                "Evening of Songs"), titles(tab));

        pull(tab);
        // A refresh runs the same two requests again, for four in all.
        settle(tab, 4);
        assertEquals("page=0&per-page=20" + ALL, showQueries().get(2));
        // The list is replaced, not appended: five items, not ten.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(tab.findViewById(R.id.nothing_to_show).getVisibility() != View.VISIBLE);
    }

    @Test
    public void offlineAndUnreachablePanelsWithRecheck() throws Exception {
        Activity home = startApp();
        View tab = showsTab(home);
        RecyclerView list = tab.findViewById(R.id.show_list);
        View panel = tab.findViewById(R.id.nothing_to_show);
        View recheck = tab.findViewById(R.id.recheck_button);
        settle(tab, 2);

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline check.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the app treats itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        pull(tab);
        // Offline, the refresh sends no request, yet the list is emptied and the panel shown.
        assertEquals(2, showQueries().size());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(home.getString(R.string.err_network), text(panel, R.id.message_title_tv));
        assertEquals(home.getString(R.string.no_network_msg), text(panel, R.id.message_body_tv));
        assertEquals(View.VISIBLE, recheck.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        // The recheck button reloads, and the two page requests bring the count to four.
        recheck.performClick();
        settle(tab, 4);
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(panel.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, recheck.getVisibility());

        // The server cannot be reached: the panel tells of the connection.
        recorder.stop(0);
        pull(tab);
        // A failed connection is reported asynchronously, so the panel is polled for.
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.err_connection), text(panel, R.id.message_title_tv));
        assertEquals(home.getString(R.string.err_cant_get_data), text(panel, R.id.message_body_tv));
        assertEquals(View.VISIBLE, recheck.getVisibility());
    }

    @Test
    public void filterByDatesSendsTheRangeShowsEmptyPanelAndCloseClearsIt() {
        Activity home = startApp();
        View tab = showsTab(home);
        TextView label = tab.findViewById(R.id.date_filter_textview);
        settle(tab, 2);

        // Days 8-9 hold one performance of The Seagull (day 9), also if the server started the day before.
        label.performClick();
        Activity picker = next(home);
        CalendarPickerView calendar = picker.findViewById(R.id.daterangecalendarview);
        // The first selectDate sets the start of the range and the second its end.
        calendar.selectDate(day(8).getTime());
        calendar.selectDate(day(9).getTime());
        picker.findViewById(R.id.select_button).performClick();
        returnResult(picker, home);
        // The filtered load makes page 0 and page 1 requests, the third and fourth in all.
        settle(tab, 4);
        // The range is sent as dd-MM-yyyy dates.
        assertEquals("page=0&per-page=20&location_id=-1&from_start_time=" + format("dd-MM-yyyy", day(8))
                + "&to_start_time=" + format("dd-MM-yyyy", day(9)), showQueries().get(2));
        // The label shortens the start to day and month and gives the end in full.
        assertEquals(format("dd.MM", day(8)) + " - " + format("dd.MM.yyyy", day(9)), label.getText().toString());
        assertEquals(Arrays.asList("The Seagull"), titles(tab));

        // One day with nothing on: the empty panel.
        label.performClick();
        picker = next(home);
        ((CalendarPickerView) picker.findViewById(R.id.daterangecalendarview)).selectDate(day(7).getTime());
        picker.findViewById(R.id.select_button).performClick();
        returnResult(picker, home);
        // A single date is both ends of the range, and only one more request follows.
        settle(tab, 5);
        assertTrue(showQueries().get(4).endsWith("&from_start_time=" + format("dd-MM-yyyy", day(7))
                + "&to_start_time=" + format("dd-MM-yyyy", day(7))));
        View panel = tab.findViewById(R.id.nothing_to_show);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(home.getString(R.string.hint_nothing_found), text(panel, R.id.message_title_tv));
        assertEquals(home.getString(R.string.hint_we_found_nothing), text(panel, R.id.message_body_tv));

        // Close returns no range: all shows again.
        label.performClick();
        picker = next(home);
        // Close returns no range, which clears the date filter.
        picker.findViewById(R.id.close_button).performClick();
        returnResult(picker, home);
        // Two more requests, page 0 and page 1, make seven; the sixth is the unfiltered page 0.
        settle(tab, 7);
        assertEquals("page=0&per-page=20" + ALL, showQueries().get(5));
        assertEquals(home.getString(R.string.lbl_select_date), label.getText().toString());
        assertEquals(5, titles(tab).size());
    }

    @Test
    public void filterByTheatreListsTheTheatresAndSendsTheChosenId() {
        Activity home = startApp();
        View tab = showsTab(home);
        TextView label = tab.findViewById(R.id.location_name_textview);
        settle(tab, 2);
        // The label only takes taps once the theatres are loaded, so the test waits for its
        // listener.
        waitFor(label::hasOnClickListeners);

        label.performClick();
        Activity picker = next(home);
        RecyclerView theatres = picker.findViewById(R.id.location_recyclerview);
        assertEquals("City Drama Theatre\nYouth Theatre\nPuppet Theatre\n", texts(theatres));
        // Youth Theatre, in row 1, is sent as location_id=2.
        row(theatres, 1).performClick();
        returnResult(picker, home);
        settle(tab, 4);
        assertEquals("page=0&per-page=20&location_id=2&from_start_time=&to_start_time=", showQueries().get(2));
        assertEquals("Youth Theatre", label.getText().toString());
        // Only the shows at the chosen theatre are listed.
        assertEquals(Arrays.asList("Seven Brave Hearts", "Evening of Songs"), titles(tab));
    }

    @Test
    public void showDetailsFromTheBuyButtonAndFromARow() {
        Activity home = startApp();
        settle(showsTab(home), 2);

        // The buy button of The Inspector General, a show with no participants: no Roles tab.
        row(showsTab(home).findViewById(R.id.show_list), 1).findViewById(R.id.buy_ticket_ib).performClick();
        ShowDetailActivity detail = next(home);
        waitFor(() -> ((ViewPager) detail.findViewById(R.id.show_content_viewpager)).getAdapter() != null);
        assertEquals("The Inspector General", text(detail, R.id.item_name_tv));
        assertEquals(2, ((TabLayout) detail.findViewById(R.id.show_tablayout)).getTabCount());

        ShowDetailActivity seagull = openShow(home, 0);
        // The details request asks for its expansions in one parameter, with the commas
        // URL-encoded as %2C.
        assertTrue(requests.contains("/backend/tk/mobile/show/view?id=1&expand=documents%2Cevents%2Clocation%2Cparticipants%2Ccontent"));
        assertEquals(2, ((ViewPager) seagull.findViewById(R.id.detail_pager)).getAdapter().getCount());
        // With two images the page indicator is shown.
        assertEquals(View.VISIBLE, seagull.findViewById(R.id.pageIndicatorView).getVisibility());
        assertEquals("The Seagull", text(seagull, R.id.item_name_tv));
        assertEquals("City Drama Theatre", text(seagull, R.id.item_location_tv));
        TabLayout tabs = seagull.findViewById(R.id.show_tablayout);
        assertEquals(seagull.getString(R.string.lbl_event_show_days), tabs.getTabAt(0).getText());
        assertEquals(seagull.getString(R.string.lbl_about_show), tabs.getTabAt(1).getText());
        assertEquals(seagull.getString(R.string.lbl_roles), tabs.getTabAt(2).getText());
        String pages = texts(seagull.findViewById(R.id.show_content_viewpager));
        // The performances tab lists each performance's time.
        assertTrue(pages, pages.contains("19:00\n") && pages.contains("18:30\n"));
        assertTrue(pages, pages.contains("A comedy in four acts about love, art and a lake."));
        assertTrue(pages, pages.contains("Nina\nLead Berdiyeva Aylar\n"));

        seagull.findViewById(R.id.item_location_tv).performClick();
        // peekNextStartedActivity reads the intent without taking it off the queue.
        Intent theatre = shadowOf(seagull).peekNextStartedActivity();
        assertEquals(LocationDetailActivity.class.getName(), theatre.getComponent().getClassName());
        // The theatre screen gets the show's theatre id 1.
        assertEquals(1, theatre.getIntExtra("locationId", 0));
    }

    @Test
    public void galleryOpensAtTheTappedImageAndTheArrowsMove() {
        Activity home = startApp();
        settle(showsTab(home), 2);
        ShowDetailActivity detail = openShow(home, 0);

        ViewPager images = detail.findViewById(R.id.detail_pager);
        // false skips the animation, so the page switch is done as soon as the looper is idle.
        images.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's child order need not follow page order, so the page on screen is the child
        // whose left edge equals the scroll offset.
        for (int i = 0; i < images.getChildCount(); i++)
            if (images.getChildAt(i).getLeft() == images.getScrollX())
                images.getChildAt(i).findViewById(R.id.imageView).performClick();
        Activity slides = next(detail);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = slides.findViewById(R.id.viewpager);
        assertTrue(texts(slides.getWindow().getDecorView()).startsWith("The Seagull\n"));
        // The gallery opens at the tapped image, index 1.
        assertEquals(1, pager.getCurrentItem());
        // The counter is 1-based, so index 1 of two images reads "2/2".
        assertEquals("2/2", text(slides, R.id.number_of_images));
        // On the last image the right arrow is hidden and the left arrow shown.
        assertEquals(View.GONE, slides.findViewById(R.id.right_arrow).getVisibility());
        assertEquals(View.VISIBLE, slides.findViewById(R.id.left_arrow).getVisibility());

        slides.findViewById(R.id.left_arrow).performClick();
        // The arrows move the pager one image at a time and update the counter with it.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/2", text(slides, R.id.number_of_images));
        slides.findViewById(R.id.right_arrow).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", text(slides, R.id.number_of_images));
    }
}
