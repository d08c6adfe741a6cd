/*
 * Exercises the Theatres sub-tab and the theatre detail screen through the app's own views against
 * HTTP servers on the local machine. Each test starts the app with startApp and reaches the list
 * through theatres() or the shows fragment. It drives the screens by clicks, or by calling
 * onRefresh directly where a swipe would. The activity a click opens is taken with next() and
 * checked once waitFor sees its data. The empty, failure and offline cases vary what the app
 * meets: a second server from stub() that answers with the static code and body, the
 * tmteatr.server system property, or the active network of the shadowed ConnectivityManager.
 */
package com.melvavex.tmteatr;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvavex.tmteatr.activity.SlideShowActivity;
import com.melvavex.tmteatr.fragment.LocationIndexFragment;
import com.melvavex.tmteatr.fragment.ShowIndexFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TheatresTest extends AppTest {

    /** What the stub server answers on location/index; every other path gets an empty list. */
    private static volatile int code;
    /**
     * Both fields are volatile because the server's handler thread reads them while the test
     * thread changes them between refreshes.
     */
    private static volatile String body;

    /**
     * Only paths ending in /location/index get the configured code and body, so only the theatres
     * list sees the changes; every other path gets 200 and an empty successful list.
     */
    private static HttpServer stub() throws IOException {
        return serve(ex -> {
            boolean theatres = ex.getRequestURI().getPath().endsWith("/location/index");
            byte[] b = (theatres ? body : "{\"status\":true,\"result\":[]}").getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count, not the string length, and ex.close()
            // after the write ends the exchange.
            ex.sendResponseHeaders(theatres ? code : 200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
    }

    /** Opens the Theatres sub-tab and returns its view. */
    private static View theatres(Activity home) {
        ((TabLayout) home.findViewById(R.id.list_sections_tab)).getTabAt(1).view.performClick();
        // The view is read after the tab click, so the fragment lookup finds the theatre list that
        // the click brought up.
        return fragment(home, LocationIndexFragment.class).getView();
    }

    @Test
    public void theatresTabListsTheatresAndARowOpensItsDetails() {
        Activity home = startApp();
        View theatres = theatres(home);
        // The list loads asynchronously; waiting for the second theatre's title means the rows
        // checked next are already filled.
        waitFor(() -> texts(theatres).contains("Youth Theatre"));
        // The text must begin with the first theatre's title and description, followed by the
        // second theatre's title, in the order the server lists them.
        assertTrue(texts(theatres).startsWith("City Drama Theatre\nThe main drama stage of the city.\nYouth Theatre\n"));
        // The adapter holds three theatres, although the text check covers only the first two
        // rows.
        assertEquals(3, ((RecyclerView) theatres.findViewById(R.id.show_list)).getAdapter().getItemCount());

        // Row 1 is Youth Theatre, so its name is on the detail screen at once, while the
        // description arrives later and has to be awaited.
        row(theatres.findViewById(R.id.show_list), 1).performClick();
        Activity detail = next(home);
        assertEquals("Youth Theatre", text(detail, R.id.item_name_tv));
        waitFor(() -> text(detail, R.id.item_description_text).contains("families"));
    }

    @Test
    public void showsTheatreLinkOpensTheTheatreWithImagesContentAndTab() {
        Activity home = startApp();
        View shows = fragment(home, ShowIndexFragment.class).getView();
        waitFor(() -> texts(shows).contains("The Seagull"));
        // Row 0 opens that show. Its location field fills only after the show's details load,
        // which is why the test waits before clicking it.
        row(shows.findViewById(R.id.show_list), 0).performClick();
        Activity show = next(home);
        waitFor(() -> text(show, R.id.item_location_tv).length() > 0);
        show.findViewById(R.id.item_location_tv).performClick();
        Activity detail = next(show);
        waitFor(() -> text(detail, R.id.item_description_text).contains("Address"));

        assertEquals("City Drama Theatre", text(detail, R.id.item_name_tv));
        assertEquals("The City Drama Theatre plays classic and modern drama on its main stage.\nAddress: 1 Theatre Square.\n",
                text(detail, R.id.item_description_text));
        // "1 / 2" is the image counter: the first of the theatre's two pictures is on show in the
        // detail pager.
        assertEquals("1 / 2", text(detail, R.id.image_count_tv));
        TabLayout tabs = detail.findViewById(R.id.list_sections_tab);
        assertEquals(1, tabs.getTabCount());
        // The theatre screen has a single sub-tab, and the page under it shows only the theatre's
        // short description.
        assertEquals("The main drama stage of the city.\n", texts(detail.findViewById(R.id.lis_view_pager)));

        ViewPager images = detail.findViewById(R.id.detail_pager);
        ((ViewGroup) images.getChildAt(0)).findViewById(R.id.imageView).performClick();
        // Only the intent started by tapping the first page's image is checked; no slideshow
        // actually runs.
        assertEquals(SlideShowActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theatresListShowsTheEmptyAndFailurePanels() throws IOException {
        code = 200;
        // The theatres answer starts as a successful empty list.
        body = "{\"status\":true,\"result\":[]}";
        HttpServer stub = stub();
        try {
            Activity home = startApp();
            System.setProperty("tmteatr.server", server.getBaseUrl());
            View theatres = theatres(home);
            LocationIndexFragment list = (LocationIndexFragment) fragment(home, LocationIndexFragment.class);
            // An empty result shows the nothing-found title together with the we-found-nothing
            // body.
            waitFor(() -> texts(theatres).contains(home.getString(R.string.hint_nothing_found)));
            assertEquals(home.getString(R.string.hint_we_found_nothing), text(theatres, R.id.message_body_tv));

            // status false: only a toast with the server's message
            body = "{\"status\":false,\"message\":\"Closed\"}";
            list.onRefresh(); // as a swipe does
            waitFor(() -> "Closed".equals(ShadowToast.getTextOfLatestToast()));

            // a server error: the failure panel with a recheck button
            code = 500;
            body = "{}";
            list.onRefresh();
            // The recheck button becoming visible marks the failure panel. Its title and body then
            // have to be the connection and cannot-get-data strings.
            waitFor(() -> theatres.findViewById(R.id.recheck_button).getVisibility() == View.VISIBLE);
            assertEquals(home.getString(R.string.err_connection), text(theatres, R.id.message_title_tv));
            assertEquals(home.getString(R.string.err_cant_get_data), text(theatres, R.id.message_body_tv));
        } finally {
            // stop runs in finally, so the extra server ends even when an assertion fails.
            stop(stub);
        }
    }

    @Test
    public void offlineListRechecksAndFailedDetailsCloseOrKeepTheTheatre() throws IOException {
        Activity home = startApp();
        View theatres = theatres(home);
        waitFor(() -> texts(theatres).contains("Youth Theatre"));
        ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
        // The current network info is kept so that it can be restored after each offline step.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With null set, the shadowed ConnectivityManager reports no active network.
        shadowOf(cm).setActiveNetworkInfo(null);
        ((LocationIndexFragment) fragment(home, LocationIndexFragment.class)).onRefresh(); // as a swipe does
        // idle runs the work posted to the main looper, so the offline panel is in place without
        // polling.
        shadowOf(Looper.getMainLooper()).idle();
        // The whole list view then reads only three things: the network error title, the
        // no-network message and the retry label.
        assertEquals(home.getString(R.string.err_network) + "\n" + home.getString(R.string.no_network_msg) + "\n"
                + home.getString(R.string.retry) + "\n", texts(theatres));
        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network restored, recheck loads the list again.
        theatres.findViewById(R.id.recheck_button).performClick();
        waitFor(() -> texts(theatres).contains("Youth Theatre"));

        row(theatres.findViewById(R.id.show_list), 0).performClick();
        // offline: the details close at once
        shadowOf(cm).setActiveNetworkInfo(null);
        // The network is switched off between the row click and next(home), so the detail screen
        // is built while offline and finishes.
        assertTrue(next(home).isFinishing());
        shadowOf(cm).setActiveNetworkInfo(online);
        try (Socket closed = new Socket()) {
            // connection refused (a port held, not listening): the details stay, with the theatre handed over
            closed.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
            // Binding to port 0 gave a free port. Pointing tmteatr.server at it makes the details
            // request fail with a refused connection.
            System.setProperty("tmteatr.server", "http://127.0.0.1:" + closed.getLocalPort());
            Activity refused = next(home);
            // The progress wheel being hidden marks the end of the failed request. The screen
            // still shows the theatre it was given, with its name and address.
            waitFor(() -> refused.findViewById(R.id.content_progress).getVisibility() == View.GONE);
            assertFalse(refused.isFinishing());
            assertEquals("City Drama Theatre", text(refused, R.id.item_name_tv));
            assertTrue(text(refused, R.id.item_description_text).contains("Address: 1 Theatre Square."));

            // any other failure (here a 404): a toast, and the details close
            System.setProperty("tmteatr.server", server.getBaseUrl() + "/none");
            Activity failed = next(home);
            // The close follows an asynchronous 404, so the condition is the activity's own
            // isFinishing.
            waitFor(failed::isFinishing);
            assertEquals(home.getString(R.string.err_cant_get_data), ShadowToast.getTextOfLatestToast());
        } finally {
            // Restoring the property in finally keeps later tests on the working server even if an
            // assertion above fails.
            System.setProperty("tmteatr.server", server.getBaseUrl());
        }
    }
}
