package com.melvavex.tmteatr;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
    private static volatile String body;

    private static HttpServer stub() throws IOException {
        return serve(ex -> {
            boolean theatres = ex.getRequestURI().getPath().endsWith("/location/index");
            byte[] b = (theatres ? body : "{\"status\":true,\"result\":[]}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(theatres ? code : 200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
    }

    /** The fragment of the given class under the home tabs. */
    private static Fragment fragment(Activity home, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments())
            if (cls.isInstance(f))
                return f;
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Opens the Theatres sub-tab and returns its view. */
    private static View theatres(Activity home) {
        ((TabLayout) home.findViewById(R.id.list_sections_tab)).getTabAt(1).view.performClick();
        return fragment(home, LocationIndexFragment.class).getView();
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void theatresTabListsTheatresAndARowOpensItsDetails() {
        Activity home = startApp();
        View theatres = theatres(home);
        waitFor(() -> texts(theatres).contains("Youth Theatre"));
        assertTrue(texts(theatres).startsWith("City Drama Theatre\nThe main drama stage of the city.\nYouth Theatre\n"));
        assertEquals(3, ((RecyclerView) theatres.findViewById(R.id.show_list)).getAdapter().getItemCount());

        tap(theatres.findViewById(R.id.show_list), 1);
        Activity detail = next(home);
        assertEquals("Youth Theatre", text(detail.findViewById(R.id.item_name_tv)));
        waitFor(() -> text(detail.findViewById(R.id.item_description_text)).contains("families"));
    }

    @Test
    public void showsTheatreLinkOpensTheTheatreWithImagesContentAndTab() {
        Activity home = startApp();
        View shows = fragment(home, ShowIndexFragment.class).getView();
        waitFor(() -> texts(shows).contains("The Seagull"));
        tap(shows.findViewById(R.id.show_list), 0);
        Activity show = next(home);
        waitFor(() -> text(show.findViewById(R.id.item_location_tv)).length() > 0);
        show.findViewById(R.id.item_location_tv).performClick();
        Activity detail = next(show);
        waitFor(() -> text(detail.findViewById(R.id.item_description_text)).contains("Address"));

        assertEquals("City Drama Theatre", text(detail.findViewById(R.id.item_name_tv)));
        assertEquals("The City Drama Theatre plays classic and modern drama on its main stage.\nAddress: 1 Theatre Square.\n",
                text(detail.findViewById(R.id.item_description_text)));
        assertEquals("1 / 2", text(detail.findViewById(R.id.image_count_tv)));
        TabLayout tabs = detail.findViewById(R.id.list_sections_tab);
        assertEquals(1, tabs.getTabCount());
        assertEquals("The main drama stage of the city.\n", texts(detail.findViewById(R.id.lis_view_pager)));

        ViewPager images = detail.findViewById(R.id.detail_pager);
        ((ViewGroup) images.getChildAt(0)).findViewById(R.id.imageView).performClick();
        assertEquals(SlideShowActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theatresListShowsTheEmptyAndFailurePanels() throws IOException {
        code = 200;
        body = "{\"status\":true,\"result\":[]}";
        HttpServer stub = stub();
        try {
            Activity home = startApp();
            System.setProperty("tmteatr.server", server.getBaseUrl());
            View theatres = theatres(home);
            LocationIndexFragment list = (LocationIndexFragment) fragment(home, LocationIndexFragment.class);
            waitFor(() -> texts(theatres).contains(home.getString(R.string.hint_nothing_found)));
            assertEquals(home.getString(R.string.hint_we_found_nothing), text(theatres.findViewById(R.id.message_body_tv)));

            // status false: only a toast with the server's message
            body = "{\"status\":false,\"message\":\"Closed\"}";
            list.onRefresh(); // as a swipe does
            waitFor(() -> "Closed".equals(ShadowToast.getTextOfLatestToast()));

            // a server error: the failure panel with a recheck button
            code = 500;
            body = "{}";
            list.onRefresh();
            waitFor(() -> theatres.findViewById(R.id.recheck_button).getVisibility() == View.VISIBLE);
            assertEquals(home.getString(R.string.err_connection), text(theatres.findViewById(R.id.message_title_tv)));
            assertEquals(home.getString(R.string.err_cant_get_data), text(theatres.findViewById(R.id.message_body_tv)));
        } finally {
            stop(stub);
        }
    }

    @Test
    public void offlineListRechecksAndFailedDetailsCloseOrKeepTheTheatre() throws IOException {
        Activity home = startApp();
        View theatres = theatres(home);
        waitFor(() -> texts(theatres).contains("Youth Theatre"));
        ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ((LocationIndexFragment) fragment(home, LocationIndexFragment.class)).onRefresh(); // as a swipe does
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.err_network) + "\n" + home.getString(R.string.no_network_msg) + "\n"
                + home.getString(R.string.retry) + "\n", texts(theatres));
        shadowOf(cm).setActiveNetworkInfo(online);
        theatres.findViewById(R.id.recheck_button).performClick();
        waitFor(() -> texts(theatres).contains("Youth Theatre"));

        tap(theatres.findViewById(R.id.show_list), 0);
        // offline: the details close at once
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(next(home).isFinishing());
        shadowOf(cm).setActiveNetworkInfo(online);
        try (Socket closed = new Socket()) {
            // connection refused (a port held, not listening): the details stay, with the theatre handed over
            closed.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
            System.setProperty("tmteatr.server", "http://127.0.0.1:" + closed.getLocalPort());
            Activity refused = next(home);
            waitFor(() -> refused.findViewById(R.id.content_progress).getVisibility() == View.GONE);
            assertFalse(refused.isFinishing());
            assertEquals("City Drama Theatre", text(refused.findViewById(R.id.item_name_tv)));
            assertTrue(text(refused.findViewById(R.id.item_description_text)).contains("Address: 1 Theatre Square."));

            // any other failure (here a 404): a toast, and the details close
            System.setProperty("tmteatr.server", server.getBaseUrl() + "/none");
            Activity failed = next(home);
            waitFor(failed::isFinishing);
            assertEquals(home.getString(R.string.err_cant_get_data), ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("tmteatr.server", server.getBaseUrl());
        }
    }
}
