/*
 * Walks the ticket purchase end to end under Robolectric: the seat screen opened from the
 * launcher, seats picked in the group grid or a group's seat list, the buyer form, the payment web
 * page, and the result handed back until the seat screen shows the paid ticket. The step helpers
 * chain in that order: seatScreen, then seat (through line and row), credentials, fill, and submit
 * or refused. Each order is looked up in the test server's orders map by the last path segment of
 * the payment form URL. Its local state is read from the app's tickets table with a raw query. The
 * http helper acts as a second client, to take seats or fetch pages outside the app.
 */
package com.melvavex.tmteatr;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavex.tmteatr.activity.ImageViewActivity;
import com.melvavex.tmteatr.activity.SeatSelectListActivity;
import com.melvavex.tmteatr.db.AppDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13 (buy a ticket), 14 (hall plan) and 28 (seat list of a group). Buys only on events 201
 * (The Inspector General) and 501 (Evening of Songs), each test on seats of its own.
 */
public class PurchaseTest extends AppTest {

    @Test
    public void buysTicketsAndShowsThePaidTicket() throws Exception {
        AppCompatActivity events = seatScreen("The Inspector General");
        // The loader hides once the hall plan image has arrived.
        waitFor(() -> events.findViewById(R.id.image_loader).getVisibility() == View.GONE);
        // Tapping the hall plan opens it full screen in ImageViewActivity.
        events.findViewById(R.id.item_image_view).performClick();
        Activity plan = next(events);
        assertTrue(plan instanceof ImageViewActivity);
        assertTrue(texts(plan.findViewById(R.id.tool_bar)).contains("City Drama Theatre"));
        // The full-screen view only holds a BitmapDrawable after the image has been fetched and
        // decoded.
        waitFor(() -> ((ImageView) plan.findViewById(R.id.imgDisplay)).getDrawable() instanceof BitmapDrawable);

        seat(events, "Stalls", "2", "1").performClick();
        seat(events, "Stalls", "2", "2").performClick();
        seat(events, "Balcony", "1", "3").performClick();
        assertEquals("S2-1 S2-2 B1-3 ", text(events, R.id.selected_seats_tv));
        assertEquals(events.getString(R.string.lbl_sum_price) + ": 105.0 TM", text(events, R.id.sum_price_tv));

        // credentials taps Next and waits for the payment types to load.
        Activity cred = credentials(events);
        // The form repeats the chosen seats and the total before the buyer fills it in.
        assertTrue(texts(cred.getWindow().getDecorView()).contains("S2-1 S2-2 B1-3 \n105.0 TM\n"));
        // The last argument taps payment row 1, the second row.
        fill(cred, "Aman", "Amanow", "61234567", "aman@example.tm", 1);
        Activity web = submit(cred);
        WebView webView = web.findViewById(R.id.web_view);
        // The WebView's last loaded URL is the payment form; its last path segment is the key of
        // the order in server.orders.
        String formUrl = shadowOf(webView).getLastLoadedUrl();
        BackendServer.Order order = server.orders.get(formUrl.substring(formUrl.lastIndexOf('/') + 1));
        // The order carries the seat ids in the order the seats were tapped.
        assertEquals(Arrays.asList(201007, 201008, 201023), order.seats);
        // Payment row 1 is sent as payment_type_id 2.
        assertEquals(2, order.ticket.get("payment_type_id").getAsInt());
        // The app stores the ticket locally as soon as the order exists, with status 0 before
        // payment.
        waitFor(() -> ticketStatus(order.uniqueCode) == 0);

        // The form page is fetched as a browser would, to find the link that leads to
        // payment-response.
        Matcher pay = Pattern.compile("href=\"([^\"]*payment-response[^\"]*)\"").matcher(http(formUrl, null));
        assertTrue(pay.find());
        // The server must see the order as paid before the app reacts to the link, because the app
        // checks the order when it gets there.
        order.paid = true;
        // Firing onPageStarted with the link stands for the browser navigating there; the activity
        // reacts by finishing with RESULT_OK.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, pay.group(1), null);
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // returnResult hands the payment page's result back to the buyer form, which then shows
        // its success panel.
        returnResult(web, cred);
        waitFor(() -> cred.findViewById(R.id.success_frame_layout).getVisibility() == View.VISIBLE);
        cred.findViewById(R.id.view_ticket_button).performClick();
        // The view-ticket button finishes the form with a result that makes the seat screen show
        // the ticket.
        returnResult(cred, events);
        // Idling the main looper runs the work that handling the result posted.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> order.uniqueCode.equals(text(events, R.id.ticket_id_tv)));
        String ticket = texts(events.findViewById(R.id.content));
        assertTrue(ticket, ticket.contains("The Inspector General\nCity Drama Theatre\n"));
        assertTrue(ticket, ticket.contains("S2-1 S2-2 B1-3 \n105.0 TM\nAman Amanow\n"));
        waitFor(() -> ((ImageView) events.findViewById(R.id.ticket_qrcode_iv)).getDrawable() instanceof BitmapDrawable);
        // Status 1 is stored only after the paid order is confirmed.
        waitFor(() -> ticketStatus(order.uniqueCode) == 1);
    }

    @Test
    public void seatScreenShowsOnlyFreePricedSeatsAndKeepsTheLimit() throws Exception {
        // Another buyer takes a seat of event 501 by a direct request before the seat screen
        // loads.
        http(server.getBaseUrl() + "/backend/tk/mobile/ticket/create", "{\"seats\":[501009],\"payment_type_id\":1}");
        AppCompatActivity events = seatScreen("Evening of Songs");
        // The Box group row reads a count of 0 and holds no other text.
        assertEquals("Box (0)\n", texts(row(events.findViewById(R.id.item_list), "Box (")));
        // Seat texts sit between newlines, so "\n1\n" matches seat 1 only and not 11 or 21.
        assertFalse(texts(line(events, "Hall", "2")).contains("\n1\n"));
        assertFalse(texts(line(events, "Hall", "3")).endsWith("\n8\n"));

        for (int x = 1; x <= 5; x++)
            seat(events, "Hall", "1", String.valueOf(x)).performClick();
        assertEquals(events.getString(R.string.lbl_sum_price) + ": 250.0 TM", text(events, R.id.sum_price_tv));
        seat(events, "Hall", "1", "6").performClick();
        // The sixth pick is refused with a dialog, and the message is built with the limit 5.
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(events.getString(R.string.msg_max_seat_selected, 5),
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        // The refused seat is not added; the five picks stay as they were.
        assertEquals("H1-1 H1-2 H1-3 H1-4 H1-5 ", text(events, R.id.selected_seats_tv));

        seat(events, "Hall", "1", "1").performClick();
        // Dropping H1-1 takes 50.0 off the total: 250.0 becomes 200.0.
        assertEquals(events.getString(R.string.lbl_sum_price) + ": 200.0 TM", text(events, R.id.sum_price_tv));
        seat(events, "Hall", "1", "6").performClick();
        // With room freed, H1-6 is accepted and goes to the end, because the labels keep pick
        // order.
        assertEquals("H1-2 H1-3 H1-4 H1-5 H1-6 ", text(events, R.id.selected_seats_tv));
    }

    @Test
    public void seatListOfAGroupPicksSeats() {
        AppCompatActivity events = seatScreen("The Inspector General");
        seat(events, "Balcony", "1", "2").performClick();
        // Tapping a group's free-seat count opens that group's seats as a list in
        // SeatSelectListActivity.
        row(events.findViewById(R.id.item_list), "Balcony (").findViewById(R.id.available_seats_tv).performClick();
        Activity list = next(events);
        assertTrue(list instanceof SeatSelectListActivity);
        // texts adds a newline after each text view, so the two views join to "City Drama
        // Theatre\nBalcony\n".
        assertEquals("City Drama Theatre\nBalcony\n", texts(list.findViewById(R.id.location_tv)) + texts(list.findViewById(R.id.group_name_tv)));
        RecyclerView seats = list.findViewById(R.id.seats_recycler_view);
        seats.getChildAt(0).performClick();
        // The list opens with B1-2 already picked in the grid; tapping rows 0 and 1 picks B1-1 and
        // drops B1-2.
        seats.getChildAt(1).performClick();
        list.findViewById(R.id.submit_button).performClick();
        returnResult(list, events);
        // The list's picks replace the grid's, so only B1-1 is left, at 25.0.
        assertEquals("B1-1 ", text(events, R.id.selected_seats_tv));
        assertEquals(events.getString(R.string.lbl_sum_price) + ": 25.0 TM", text(events, R.id.sum_price_tv));
        assertTrue(events.findViewById(R.id.next_button).isEnabled());

        // The grid shows the list's picks: a tap on the dropped seat picks it, on the picked one drops it.
        seat(events, "Balcony", "1", "2").performClick();
        seat(events, "Balcony", "1", "1").performClick();
        // After these two taps B1-2 is the only pick again.
        assertEquals("B1-2 ", text(events, R.id.selected_seats_tv));
    }

    @Test
    public void buyerFormChecksEveryField() {
        AppCompatActivity events = seatScreen("The Inspector General");
        seat(events, "Stalls", "1", "3").performClick();
        Activity cred = credentials(events);
        // The box starts unticked, so this tap ticks it for the field checks that follow.
        cred.findViewById(R.id.terms_checkbox).performClick();
        // An index of -1 taps no payment row, so no payment type is chosen yet.
        fill(cred, "Aman", "Amanow", "61234567", "", -1);
        refused(cred, 0, 0);
        // refused cleared the toasts before submitting, so this only sees toasts from that one
        // submit.
        assertTrue(ShadowToast.showedToast(cred.getString(R.string.select_payment_type)));
        // Payment row 0 is chosen here and stays chosen, since the later fills pass -1 and tap no
        // row.
        fill(cred, "", "Amanow", "61234567", "", 0);
        refused(cred, R.id.name_et, R.string.lbl_pls);
        fill(cred, "Aman", "", "61234567", "", -1);
        refused(cred, R.id.surname_et, R.string.lbl_pls);
        // A seven-digit phone is refused; the eight-digit one used elsewhere passes.
        fill(cred, "Aman", "Amanow", "6123456", "", -1);
        refused(cred, R.id.phone_number_et, R.string.err_phone);
        // An address with no dot after the @ is refused, while an empty email is accepted, as the
        // last submit shows.
        fill(cred, "Aman", "Amanow", "61234567", "aman@example", -1);
        refused(cred, R.id.email_et, R.string.error_invalid_email);
        fill(cred, "Aman", "Amanow", "61234567", "", -1);
        // A second tap unticks the box, so the form is refused with no field in error.
        cred.findViewById(R.id.terms_checkbox).performClick();
        refused(cred, 0, 0);
        // submit ticks the box again and must reach the payment page, which proves the form now
        // passes every check.
        submit(cred);
    }

    @Test
    public void failedTicketCreateShowsTheServerMessage() throws Exception {
        AppCompatActivity events = seatScreen("Evening of Songs");
        seat(events, "Hall", "3", "1").performClick();
        Activity cred = credentials(events);
        fill(cred, "Aman", "Amanow", "61234567", "", 0);
        cred.findViewById(R.id.terms_checkbox).performClick();
        // After the form is filled, another buyer books a seat by a direct request, so the app's
        // create request is refused.
        http(server.getBaseUrl() + "/backend/tk/mobile/ticket/create", "{\"seats\":[501017],\"payment_type_id\":1}");
        cred.findViewById(R.id.submit_button).performClick();
        // The server's refusal text is shown as a toast as it stands; the toast comes back
        // asynchronously, so the test polls.
        waitFor(() -> "These seats are already taken: H3-1".equals(ShadowToast.getTextOfLatestToast()));
        // The submit button is enabled again so the buyer can retry.
        assertTrue(cred.findViewById(R.id.submit_button).isEnabled());
    }

    /**
     * The order is never marked paid, so the same redirect that finished the paid case now leads
     * to the error panel.
     */
    @Test
    public void unpaidOrderShowsTheErrorPanel() {
        AppCompatActivity events = seatScreen("Evening of Songs");
        seat(events, "Hall", "2", "3").performClick();
        Activity cred = credentials(events);
        fill(cred, "Aman", "Amanow", "61234567", "", 0);
        Activity web = submit(cred);
        WebView webView = web.findViewById(R.id.web_view);
        String formUrl = shadowOf(webView).getLastLoadedUrl();
        BackendServer.Order order = server.orders.get(formUrl.substring(formUrl.lastIndexOf('/') + 1));
        shadowOf(webView).getWebViewClient().onPageStarted(webView,
                server.getBaseUrl() + "/payment-response?orderId=" + order.merchantOrderNumber, null);
        returnResult(web, cred);
        waitFor(() -> cred.findViewById(R.id.error_frame_layout).getVisibility() == View.VISIBLE);
        assertEquals("Payment is not completed", text(cred, R.id.message_body_tv));
        // The ticket stays stored with status 0 when payment did not complete.
        waitFor(() -> ticketStatus(order.uniqueCode) == 0);
        cred.findViewById(R.id.retry_button).performClick();
        // Retry finishes the form with a result that also finishes the seat screen.
        returnResult(cred, events);
        assertTrue(events.isFinishing());
    }

    // ---- steps ----

    /** From the launcher: the show's details, its first performance's buy button, the seat screen loaded. */
    private static AppCompatActivity seatScreen(String show) {
        Activity home = startApp();
        // On the launcher the Shows list is found by its view id, without going through the
        // fragment.
        RecyclerView shows = home.findViewById(R.id.show_list);
        waitFor(() -> shows.getChildCount() > 0);
        row(shows, show).performClick();
        // next builds the activity the given one started.
        Activity detail = next(home);
        // The performance list is created and filled only after the show's details load, so both
        // its presence and its rows are polled.
        waitFor(() -> detail.findViewById(R.id.item_list) != null && ((RecyclerView) detail.findViewById(R.id.item_list)).getChildCount() > 0);
        ((RecyclerView) detail.findViewById(R.id.item_list)).getChildAt(0).findViewById(R.id.buy_ticket_ib).performClick();
        AppCompatActivity events = next(detail);
        // Seat groups arrive from the server after the screen opens.
        waitFor(() -> ((RecyclerView) events.findViewById(R.id.item_list)).getChildCount() > 0);
        return events;
    }

    /** The row of the line of the group on the seat screen, the group opened first if closed. */
    private static View line(Activity events, String group, String line) {
        // Group rows read as the name, a space and the free count in brackets, so "Balcony ("
        // matches that group only.
        View g = row(events.findViewById(R.id.item_list), group + " (");
        RecyclerView lines = g.findViewById(R.id.seats_recycler_view);
        // A collapsed group hides its lines; tapping the count expands it.
        if (lines.getVisibility() != View.VISIBLE)
            g.findViewById(R.id.available_seats_tv).performClick();
        // Idling lets the expanded list lay out its rows before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        return row(lines, line + " ");
    }

    /** The seat x of the line of the group on the seat screen. */
    private static View seat(Activity events, String group, String line, String x) {
        RecyclerView seats = line(events, group, line).findViewById(R.id.seats_recycler_view);
        // Only laid-out children are searched, so the seat must be on screen in its line.
        for (int i = 0; i < seats.getChildCount(); i++)
            if (texts(seats.getChildAt(i)).equals(x + "\n"))
                return seats.getChildAt(i);
        // fail throws, so the return below is never reached.
        fail("no seat " + group + line + "-" + x);
        return null;
    }

    /** Next on the seat screen: the buyer form with its payment types loaded. */
    private static Activity credentials(Activity events) {
        events.findViewById(R.id.next_button).performClick();
        Activity cred = next(events);
        // The form is ready only once the payment types have loaded.
        waitFor(() -> ((RecyclerView) cred.findViewById(R.id.payment_types_recyclerview)).getChildCount() > 0);
        return cred;
    }

    /** Types the buyer's details and, unless -1, taps the payment type at that row. */
    private static void fill(Activity cred, String name, String surname, String phone, String email, int paymentType) {
        ((EditText) cred.findViewById(R.id.name_et)).setText(name);
        ((EditText) cred.findViewById(R.id.surname_et)).setText(surname);
        ((EditText) cred.findViewById(R.id.phone_number_et)).setText(phone);
        ((EditText) cred.findViewById(R.id.email_et)).setText(email);
        // Rows are taken by index among the laid-out children of the payment list.
        if (paymentType >= 0)
            ((RecyclerView) cred.findViewById(R.id.payment_types_recyclerview)).getChildAt(paymentType).findViewById(R.id.main_content).performClick();
    }

    /** Submits the form (the terms box ticked if it is not) and waits for the payment page. */
    private static Activity submit(Activity cred) {
        // The box is only tapped when unticked, because a tap on a ticked box would untick it.
        if (!((android.widget.CheckBox) cred.findViewById(R.id.terms_checkbox)).isChecked())
            cred.findViewById(R.id.terms_checkbox).performClick();
        cred.findViewById(R.id.submit_button).performClick();
        // The payment page opens only after the create request succeeds, so the test polls until
        // the next started activity is WebActivity.
        waitFor(() -> shadowOf(cred).peekNextStartedActivity().getComponent().getClassName().endsWith(".WebActivity"));
        return next(cred);
    }

    /** Submits the form, which must be refused: the toast, no request, and the field's error (0: none). */
    private static void refused(Activity cred, int field, int error) {
        // Clearing the toasts first makes the latest toast the one from this submit.
        ShadowToast.reset();
        cred.findViewById(R.id.submit_button).performClick();
        assertEquals(cred.getString(R.string.please_term), ShadowToast.getTextOfLatestToast());
        // The loading panel stays hidden, which shows no request was started.
        assertEquals(View.GONE, cred.findViewById(R.id.load_frame_layout).getVisibility());
        // A field of 0 skips the error check.
        if (field != 0)
            assertEquals(cred.getString(error), String.valueOf(((TextView) cred.findViewById(field)).getError()));
    }

    // ---- reading ----

    /** The row of the list whose texts start with text, scrolled to. */
    private static View row(RecyclerView list, String text) {
        // Walks the adapter's item count, not the laid-out children, so rows off screen are
        // reached too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // row with an index brings that row on screen and returns its view.
            View row = row(list, i);
            if (texts(row).startsWith(text))
                return row;
        }
        fail("no row " + text);
        return null;
    }

    /** The status of the ticket stored on the phone, or -1. */
    private static int ticketStatus(String code) {
        // The Room open helper gives the raw database, so the tickets table is read directly with
        // the code as a bound argument.
        try (Cursor c = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase()
                .query("SELECT status FROM tickets WHERE unique_code = ?", new Object[]{code})) {
            // No row for that code gives -1.
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    /** GET (post null) or POST a JSON body to the stand-in, as another buyer or a browser would. */
    private static String http(String url, String post) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Writing a body makes HttpURLConnection send a POST; without one it sends a GET.
        if (post != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(post.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a refused request fails the calling test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

}
