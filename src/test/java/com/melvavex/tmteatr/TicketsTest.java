/*
 * Drives the My tickets tab and the ticket detail screen against the local test server. Tickets
 * are made as the order flow makes them: store() fetches an event through the app's Retrofit API,
 * orders its first free seat with ticket/create, sets the server's order paid or unpaid, and
 * inserts the ticket through DbViewModel. The list then shows it without a tap. The detail tests
 * follow what the server answers for a ticket: a paid one with its QR code and PDF, status 0 with
 * the deletion dialog, a code it does not know, and an answer that arrives only after the screen
 * is destroyed. row() and pending() build the text a list row is expected to show.
 */
package com.melvavex.tmteatr;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melvavex.tmteatr.activity.TicketDetailActivity;
import com.melvavex.tmteatr.db.viewmodel.DbViewModel;
import com.melvavex.tmteatr.fragment.MyTicketsFragment;
import com.melvavex.tmteatr.model.general.Event;
import com.melvavex.tmteatr.model.general.Payment;
import com.melvavex.tmteatr.model.general.Seat;
import com.melvavex.tmteatr.model.general.Ticket;
import com.melvavex.tmteatr.network.Apis;
import com.melvavex.tmteatr.network.AppRetrofit;
import com.melvavex.tmteatr.utils.AppUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TicketsTest extends AppTest {

    @Test
    public void myTicketsListsTheStoredTicketsAndARowOpensOne() throws IOException {
        Activity home = startApp();
        View tab = ticketsTab(home);
        RecyclerView list = tab.findViewById(R.id.show_list);
        // Before any ticket is stored, the empty panel holds only the My tickets label and the
        // no-tickets text.
        assertEquals(home.getString(R.string.lbl_my_tickets) + "\n" + home.getString(R.string.lbl_no_tickets) + "\n",
                texts(tab.findViewById(R.id.nothing_to_show)));

        // The 302 ticket is stored before the 301 ticket, and row 0 must be the 302 one, so the
        // list follows the order of insertion rather than the event id.
        Ticket first = store(home, 302, false);
        Ticket second = store(home, 301, false);
        // The inserted tickets reach the RecyclerView asynchronously, so the test waits for the
        // child count.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, tab.findViewById(R.id.nothing_to_show).getVisibility());
        // An unpaid ticket's row is the row() text followed by the pending status line.
        assertEquals(row(home, first) + pending(home), texts(list.getChildAt(0)));
        assertEquals(row(home, second) + pending(home), texts(list.getChildAt(1)));

        list.getChildAt(1).performClick();
        // peekNextStartedActivity reads the intent without consuming it. Only the target class and
        // the unique_code and title extras are compared.
        Intent intent = shadowOf(home).peekNextStartedActivity();
        assertEquals(TicketDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(second.getUnique_code(), intent.getStringExtra("unique_code"));
        assertEquals(second.getTitle(), intent.getStringExtra("title"));
    }

    @Test
    public void aPaidTicketOpensWithItsQrCodeIsStoredConfirmedAndDownloadsItsPdf() throws IOException {
        Activity home = startApp();
        View tab = ticketsTab(home);
        RecyclerView list = tab.findViewById(R.id.show_list);
        // paid=true marks the server's order paid, so this ticket is reported as settled.
        Ticket ticket = store(home, 302, true);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Activity detail = next(home);
        View download = detail.findViewById(R.id.download_ticket_button);
        ImageView qr = detail.findViewById(R.id.ticket_qrcode_iv);
        // The text is compared only once the download button shows and the QR view holds a bitmap.
        waitFor(() -> download.getVisibility() == View.VISIBLE && qr.getDrawable() instanceof BitmapDrawable);
        // Expected text in screen order: the ticket fields, then the buyer's name, phone and email
        // that store() set, then the button's own label.
        assertEquals(ticket.getUnique_code() + "\n" + ticket.getTitle() + "\n" + ticket.getLocation_name() + "\n"
                        + ticket.getEvent_date() + "\n" + ticket.getEvent_time() + "\n" + ticket.getSelected_seats() + "\n"
                        + ticket.getTotal_price() + " TM\nAman Amanov\n+99361234567\naman@example.com\n" + ((TextView) download).getText() + "\n",
                texts(detail.findViewById(R.id.main_content)));

        // The status update stores the ticket as confirmed: its row loses the pending label.
        waitFor(() -> texts(list.getChildAt(0)).equals(row(home, ticket)));
        // The database emits the stored ticket (without the server's URLs) again: wait until it has.
        TextView seats = detail.findViewById(R.id.selected_seats_tv);
        // Clearing the seats text means its refill proves the screen took a fresh emission from
        // the database.
        seats.setText("");
        // Writing back the stored ticket unchanged makes the database emit it again; blockingFirst
        // reads the current row for that unique code.
        new DbViewModel(home.getApplication()).update(new DbViewModel(home.getApplication()).getTicket(ticket.getUnique_code()).blockingFirst());
        waitFor(() -> seats.length() > 0);

        // Allowing the storage permission asked on opening downloads the PDF, as the button does.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        // The grant is answered with the request code and permissions the activity itself asked
        // for, so its own result handler starts a download.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        download.performClick();
        DownloadManager manager = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        // Two requests are expected: one from the granted permission and one from the button
        // click.
        assertEquals(2, shadowOf(manager).getRequestCount());
        // The file name is "title - date time.pdf", built from the same strings store() put in the
        // ticket.
        String name = ticket.getTitle() + " - " + ticket.getEvent_date() + " " + ticket.getEvent_time() + ".pdf";
        for (int i = 0; i < 2; i++) {
            DownloadManager.Request request = shadowOf(manager).getRequest(i);
            // Both requests must use the server's PDF path for this unique code, with the title
            // and a destination file named as above.
            assertEquals(server.getBaseUrl() + "/files/ticket/" + ticket.getUnique_code() + ".pdf", shadowOf(request).getUri().toString());
            assertEquals(name, shadowOf(request).getTitle().toString());
            assertTrue(shadowOf(request).getDestination().toString().endsWith("/" + name));
        }
    }

    @Test
    public void aTicketTheServerAnswersZeroForOffersDeletionAndOneItDoesNotKnowIsKept() throws IOException {
        Activity home = startApp();
        View tab = ticketsTab(home);
        RecyclerView list = tab.findViewById(R.id.show_list);
        // One unpaid ticket is ordered on the server. T999999 is only inserted locally, so the
        // server has no order for it.
        store(home, 302, false);
        Ticket unknown = new Ticket();
        unknown.setUnique_code("T999999");
        unknown.setTitle("Unknown");
        new DbViewModel(home.getApplication()).insert(unknown);
        waitFor(() -> list.getChildCount() == 2);

        // Status 0: "no" only leaves, "yes" deletes the stored ticket.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            // Row 0 is the ordered ticket on both passes, because the negative answer leaves it in
            // the list.
            list.getChildAt(0).performClick();
            Activity detail = next(home);
            // The dialog appears only after the server has answered, so the test waits until it
            // exists and is showing.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(home.getString(R.string.msg_ticket_not_available), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(button).performClick();
            // idle runs the button's handler and the work it posts before the finishing check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(detail.isFinishing());
        }
        // After the positive pass, the latest toast is the data-deleted message and the list
        // shrinks to the locally inserted ticket.
        assertEquals(home.getString(R.string.msg_data_deleted), ShadowToast.getTextOfLatestToast());
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Unknown", ((TextView) list.getChildAt(0).findViewById(R.id.item_title_tv)).getText().toString());

        // Unknown to the server (404): a message, the screen closes, the ticket stays.
        list.getChildAt(0).performClick();
        Activity detail = next(home);
        waitFor(detail::isFinishing);
        assertEquals(home.getString(R.string.err_cant_get_data), ShadowToast.getTextOfLatestToast());
        // idle lets any pending list update run, so a count of one shows the unknown ticket was
        // not removed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void aTicketLeftBeforeItsServerFailsClosesQuietly() throws IOException {
        Activity home = startApp();
        RecyclerView list = ticketsTab(home).findViewById(R.id.show_list);
        store(home, 302, false);
        waitFor(() -> list.getChildCount() == 1);
        // The server answers the ticket's request with an error status only once its screen is gone.
        AtomicBoolean asked = new AtomicBoolean();
        // asked turns true when the request reaches this handler, and the latch holds the answer
        // back until the test counts it down.
        CountDownLatch left = new CountDownLatch(1);
        HttpServer late = serve(ex -> {
            asked.set(true);
            try {
                left.await();
            } catch (InterruptedException e) {
                // An interruption is rethrown as an IOException, the checked exception an
                // HttpHandler may throw.
                throw new IOException(e);
            }
            // A length of -1 sends the 500 status with no response body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        try {
            list.getChildAt(0).performClick();
            // Building the activity from the started intent gives a controller, which the test
            // needs to pause, stop and destroy the screen itself.
            ActivityController<TicketDetailActivity> detail = Robolectric.buildActivity(TicketDetailActivity.class,
                    started(home, TicketDetailActivity.class)).setup();
            View wheel = detail.get().findViewById(R.id.content_progress);
            // Destroying the screen only after the request has been seen guarantees the answer
            // arrives with no live screen.
            waitFor(asked::get);
            detail.pause().stop().destroy();
            left.countDown();
            // The test passes once the progress wheel leaves the visible state after the late 500,
            // with nothing thrown.
            waitFor(() -> wheel.getVisibility() != View.VISIBLE);
        } finally {
            // Counting down again frees the handler thread if a step above failed; a second
            // countDown on a latch already at zero does nothing.
            left.countDown();
            stop(late);
        }
    }

    /** Taps the My tickets tab and returns its page. */
    private static View ticketsTab(Activity home) {
        TabLayout tabs = home.findViewById(R.id.main_tablayout);
        // Tab index 2 of the main tabs is My tickets. idle runs the posted work of the switch, so
        // the fragment's view exists when it is looked up.
        tabs.getTabAt(2).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(home, MyTicketsFragment.class).getView();
    }

    /**
     * Orders a free seat of the event on the server as CredentialsActivity does (ticket/create with the
     * ticket it builds), and stores the ticket as it does then. Only the test may mark it paid.
     */
    private static Ticket store(Activity a, int eventId, boolean paid) throws IOException {
        Apis apis = new AppRetrofit(a).getApis();
        // The event is fetched with "location", and the ticket below reads event.getLocation() for
        // the theatre's id and name.
        Event event = apis.getEventDetail(eventId, "location").execute().body();
        Seat seat = null;
        // This takes the first visible seat with status 0; the seat == null test skips later
        // matches. If no seat is free, seat stays null and seat.getSeat_id() below throws.
        for (Seat s : event.getSeats())
            if (seat == null && s.getStatus() == 0 && s.isVisible())
                seat = s;
        Ticket ticket = new Ticket();
        ticket.setEmail("aman@example.com");
        ticket.setEvent_id(event.getId());
        ticket.setFirstname("Aman");
        ticket.setLastname("Amanov");
        ticket.setPhone("+99361234567");
        // AppUtils formats the date and time from the event's start_time. These are the same
        // strings that the rows and the detail screen are compared with.
        ticket.setEvent_date(AppUtils.getFormattedDate(event.getStart_time()));
        ticket.setEvent_time(AppUtils.getFormattedTime(event.getStart_time()));
        ticket.setLocation_id(event.getLocation().getId());
        ticket.setLocation_name(event.getLocation().getTitle());
        ticket.setTitle(event.getTitle());
        ticket.setSeats(new ArrayList<>(Collections.singletonList(seat.getSeat_id())));
        ticket.setSelected_seats(seat.getSeat_name());
        ticket.setPayment_type_id(1);
        Payment payment = apis.getTicketCreate(ticket).execute().body().getResult();
        // The payment's ticket_unique_code becomes the ticket's key, and its merchant_order_number
        // finds the server's order just below.
        ticket.setUnique_code(payment.getTicket_unique_code());
        ticket.setTotal_price(seat.getPrice());
        // Only the server's order record changes here; the stored ticket carries no paid flag of
        // its own.
        server.orders.get(payment.getMerchant_order_number()).paid = paid;
        // The ticket is inserted after ordering, so the stored row already has its unique code.
        new DbViewModel(a.getApplication()).insert(ticket);
        return ticket;
    }

    private static String row(Activity a, Ticket t) {
        // A row reads: the title, the theatre, then the date and time lines, each prefixed with
        // its localized label and a colon.
        return t.getTitle() + "\n" + t.getLocation_name() + "\n" + a.getString(R.string.lbl_date) + ": " + t.getEvent_date() + "\n"
                + a.getString(R.string.lbl_time) + ": " + t.getEvent_time() + "\n";
    }

    private static String pending(Activity a) {
        // This is the status line an unpaid row shows after the row() text.
        return a.getString(R.string.lbl_status) + ": " + a.getString(R.string.lbl_pending) + "\n";
    }
}
