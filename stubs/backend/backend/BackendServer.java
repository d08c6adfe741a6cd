/*
 * A stand-in for the app's server, for the tests and the local start: it is not the real backend.
 * Plain HTTP on 127.0.0.1 (JDK HttpServer + Gson), paths /backend/<lang>/mobile/<endpoint>, answering
 * from the catalogue in stubs/backend/catalogue.json (read relative to the project root) and from the
 * orders made through ticket/create. It also serves the images, the payment page, the ticket QR code
 * (a plain picture per ticket) and PDF its answers point at. Nothing here marks an order paid: only test code sets Order.paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.imageio.ImageIO;

public class BackendServer {

    public static final String CATALOGUE = "stubs/backend/catalogue.json";
    private static final List<String> POSTS = Arrays.asList("ticket/view", "mobile/product/suggest", "ticket/create", "payment-type/index");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** An order made by ticket/create, keyed in {@link #orders} by its merchant order number. */
    public static class Order {
        public final int id;
        public final String merchantOrderNumber;
        public final String uniqueCode;
        public final int eventId;
        public final List<Integer> seats;
        public final String total;
        public final String discount;
        public final JsonObject ticket;
        public final JsonObject payment;
        /** Set only by test code: the billing side of this stand-in never pays. */
        public volatile boolean paid;

        Order(int id, String merchantOrderNumber, String uniqueCode, int eventId, List<Integer> seats,
              String total, String discount, JsonObject ticket, JsonObject payment) {
            this.id = id;
            this.merchantOrderNumber = merchantOrderNumber;
            this.uniqueCode = uniqueCode;
            this.eventId = eventId;
            this.seats = seats;
            this.total = total;
            this.discount = discount;
            this.ticket = ticket;
            this.payment = payment;
        }
    }

    /** Orders by merchant order number ("M000001", ...), so in the order they were made. */
    public final NavigableMap<String, Order> orders = new ConcurrentSkipListMap<>();

    private final HttpServer server;
    private final String base;
    private final JsonObject catalogue;
    private final Map<Integer, JsonObject> locations = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> shows = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> events = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> seats = new LinkedHashMap<>();

    /** Starts the server on 127.0.0.1:port (0 = a free port) with the catalogue at {@link #CATALOGUE}. */
    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        String text = new String(Files.readAllBytes(Paths.get(CATALOGUE)), StandardCharsets.UTF_8);
        catalogue = new JsonParser().parse(text.replace("{base}", base)).getAsJsonObject();
        load();
        server.createContext("/", this::handle);
        server.start();
    }

    /** http://127.0.0.1:port, the value for the app's tmteatr.server property. */
    public String getBaseUrl() {
        return base;
    }

    private void load() {
        for (JsonElement l : catalogue.getAsJsonArray("locations")) {
            locations.put(l.getAsJsonObject().get("id").getAsInt(), l.getAsJsonObject());
        }
        LocalDate today = LocalDate.now();
        for (JsonElement s : catalogue.getAsJsonArray("shows")) {
            JsonObject show = s.getAsJsonObject();
            shows.put(show.get("id").getAsInt(), show);
            for (JsonElement e : show.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                int id = event.get("id").getAsInt();
                event.addProperty("show_id", show.get("id").getAsInt());
                if (!event.has("location_id")) {
                    event.add("location_id", show.get("location_id"));
                }
                LocalDateTime start = today.plusDays(event.get("day").getAsInt()).atTime(LocalTime.parse(event.get("time").getAsString()));
                event.addProperty("start_time", start.format(TIME));
                events.put(id, event);
                int n = 0;
                for (JsonElement g : location(event).getAsJsonArray("seatGroups")) {
                    JsonObject group = g.getAsJsonObject();
                    String gid = group.get("id").getAsString();
                    JsonArray rows = group.getAsJsonArray("rows");
                    for (int row = 1; row <= rows.size(); row++) {
                        for (int x = 1; x <= rows.get(row - 1).getAsInt(); x++) {
                            String name = group.get("code").getAsString() + row + "-" + x;
                            JsonObject seat = new JsonObject();
                            seat.addProperty("seat_id", id * 1000 + (++n));
                            seat.addProperty("event_id", id);
                            seat.addProperty("seat_group_id", group.get("id").getAsInt());
                            seat.addProperty("status", listed(event, "sold", name) ? 1 : listed(event, "pending", name) ? 2 : 0);
                            seat.addProperty("price", event.getAsJsonObject("prices").has(gid) ? event.getAsJsonObject("prices").get(gid).getAsString() : "0");
                            seat.addProperty("discount", event.getAsJsonObject("discounts").has(gid) ? event.getAsJsonObject("discounts").get(gid).getAsString() : "0");
                            seat.addProperty("seat_name", name);
                            seat.addProperty("seat_label_x", String.valueOf(x));
                            seat.addProperty("seat_label_y", String.valueOf(row));
                            seat.addProperty("visible", !listed(event, "hidden", name));
                            seats.put(id * 1000 + n, seat);
                        }
                    }
                }
            }
        }
    }

    private static boolean listed(JsonObject event, String key, String name) {
        for (JsonElement e : event.getAsJsonArray(key)) {
            if (e.getAsString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** The location of an event or a show. */
    private JsonObject location(JsonObject item) {
        return locations.get(item.get("location_id").getAsInt());
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String[] parts = path.split("/", 5);
            if (parts.length == 5 && parts[1].equals("backend") && parts[3].equals("mobile")) {
                api(ex, parts[4], q);
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path));
            } else if (path.startsWith("/files/qr/") && path.endsWith(".png") && order(path.substring(10, path.length() - 4)) != null) {
                send(ex, 200, "image/png", image(path));
            } else if (path.startsWith("/files/ticket/") && path.endsWith(".pdf") && order(path.substring(14, path.length() - 4)) != null) {
                send(ex, 200, "application/pdf", pdf(order(path.substring(14, path.length() - 4))));
            } else if (path.startsWith("/pay/") && orders.containsKey(path.substring(5))) {
                html(ex, payPage(orders.get(path.substring(5))));
            } else if (path.equals("/payment-response")) {
                html(ex, "<html><body><p>Payment response received for order " + q.get("orderId") + ".</p></body></html>");
            } else if (path.equals("/terms.html")) {
                html(ex, "<html><body>" + catalogue.getAsJsonArray("terms").get(0).getAsJsonObject().get("content").getAsString() + "</body></html>");
            } else {
                json(ex, 404, general(false, "Not found"));
            }
        } catch (RuntimeException e) {
            json(ex, 400, general(false, "Bad request: " + e));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String endpoint, Map<String, String> q) throws IOException {
        String method = POSTS.contains(endpoint) ? "POST" : "GET";
        if (!ex.getRequestMethod().equals(method)) {
            json(ex, 405, general(false, "Use " + method));
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement answer;
        switch (endpoint) {
            case "setting/index": answer = list(catalogue.getAsJsonArray("settings")); break;
            case "payment-type/index": answer = list(catalogue.getAsJsonArray("paymentTypes")); break;
            case "mobile/content/terms": answer = catalogue.getAsJsonArray("terms"); break;
            case "show/index": answer = showIndex(q); break;
            case "show/view": answer = shows.containsKey(num(q, "id")) ? showJson(shows.get(num(q, "id"))) : null; break;
            case "location/index": answer = list(page(new ArrayList<>(locations.values()), q, this::locationJson)); break;
            case "location/view": answer = locations.containsKey(num(q, "id")) ? locationJson(locations.get(num(q, "id"))) : null; break;
            case "event/index": answer = list(page(showEvents(num(q, "show_id")), null, e -> eventJson(e, false))); break;
            case "event/view": answer = events.containsKey(num(q, "id")) ? eventJson(events.get(num(q, "id")), true) : null; break;
            case "mobile/product/suggest": answer = suggest(q.getOrDefault("phrase", "")); break;
            case "ticket/create": answer = createTicket(new JsonParser().parse(body).getAsJsonObject()); break;
            case "payment/check-status": answer = checkStatus(q.get("merchant_order_number")); break;
            case "ticket/view": answer = order(q.get("unique_code")) != null ? ticketJson(order(q.get("unique_code"))) : null; break;
            default: answer = null;
        }
        json(ex, answer == null ? 404 : 200, answer == null ? general(false, "Not found") : answer);
    }

    // ---- catalogue answers ----

    private JsonObject showIndex(Map<String, String> q) {
        int locationId = q.containsKey("location_id") ? num(q, "location_id") : -1;
        String from = q.getOrDefault("from_start_time", "");
        String to = q.getOrDefault("to_start_time", "");
        LocalDateTime start = from.isEmpty() ? LocalDateTime.MIN : LocalDate.parse(from, DAY).atStartOfDay();
        LocalDateTime end = to.isEmpty() ? LocalDateTime.MAX : LocalDate.parse(to, DAY).plusDays(1).atStartOfDay();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject show : shows.values()) {
            boolean match = from.isEmpty() && to.isEmpty() && (locationId == -1 || show.get("location_id").getAsInt() == locationId);
            for (JsonObject e : showEvents(show.get("id").getAsInt())) {
                LocalDateTime t = LocalDateTime.parse(e.get("start_time").getAsString(), TIME);
                match |= !t.isBefore(start) && t.isBefore(end) && (locationId == -1 || e.get("location_id").getAsInt() == locationId);
            }
            if (match) {
                found.add(show);
            }
        }
        return list(page(found, q, this::showJson));
    }

    private List<JsonObject> showEvents(int showId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : events.values()) {
            if (e.get("show_id").getAsInt() == showId) {
                list.add(e);
            }
        }
        return list;
    }

    private JsonObject suggest(String phrase) {
        JsonArray result = new JsonArray();
        for (JsonObject show : shows.values()) {
            String title = show.get("title").getAsString();
            if (!phrase.trim().isEmpty() && title.toLowerCase(Locale.ROOT).contains(phrase.trim().toLowerCase(Locale.ROOT))) {
                JsonObject location = location(show);
                JsonObject o = new JsonObject();
                o.addProperty("phrase", title);
                o.addProperty("categoryName", location.get("title").getAsString());
                o.addProperty("categoryId", location.get("id").getAsString());
                o.addProperty("categoryIcon", location.get("thumbUrl").getAsString());
                result.add(o);
            }
        }
        return list(result);
    }

    private synchronized JsonObject createTicket(JsonObject body) {
        List<Integer> ids = new ArrayList<>();
        if (body.has("seats") && body.get("seats").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("seats")) {
                ids.add(e.getAsInt());
            }
        }
        if (ids.isEmpty()) {
            return failure("No seats selected");
        }
        int paymentType = body.has("payment_type_id") ? body.get("payment_type_id").getAsInt() : 0;
        boolean known = false;
        for (JsonElement t : catalogue.getAsJsonArray("paymentTypes")) {
            known |= t.getAsJsonObject().get("id").getAsInt() == paymentType;
        }
        if (!known) {
            return failure("Unknown payment type");
        }
        int eventId = seats.containsKey(ids.get(0)) ? seats.get(ids.get(0)).get("event_id").getAsInt() : 0;
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.ZERO;
        List<String> taken = new ArrayList<>();
        for (int id : ids) {
            JsonObject seat = seats.get(id);
            if (seat == null || seat.get("event_id").getAsInt() != eventId) {
                return failure("Seat " + id + " is not in this event");
            }
            if (status(seat) != 0 || !seat.get("visible").getAsBoolean() || ids.indexOf(id) != ids.lastIndexOf(id)) {
                taken.add(seat.get("seat_name").getAsString());
            }
            total = total.add(new BigDecimal(seat.get("price").getAsString())).subtract(new BigDecimal(seat.get("discount").getAsString()));
            discount = discount.add(new BigDecimal(seat.get("discount").getAsString()));
        }
        if (!taken.isEmpty()) {
            return failure("These seats are already taken: " + String.join(", ", taken));
        }
        int n = orders.size() + 1;
        String number = String.format("M%06d", n);
        String code = String.format("T%06d", n);
        JsonObject payment = new JsonObject();
        payment.addProperty("id", n);
        payment.addProperty("orderId", "order-" + n);
        payment.addProperty("amount", total.setScale(2).toPlainString());
        payment.addProperty("status", 0);
        payment.addProperty("description", "Tickets for " + shows.get(events.get(eventId).get("show_id").getAsInt()).get("title").getAsString());
        payment.addProperty("formUrl", base + "/pay/" + number);
        payment.addProperty("errorCode", "0");
        payment.addProperty("ticket_unique_code", code);
        payment.addProperty("merchant_order_number", number);
        orders.put(number, new Order(n, number, code, eventId, ids, total.setScale(2).toPlainString(),
                discount.setScale(2).toPlainString(), body, payment));
        JsonObject o = general(true, "");
        o.add("result", payment);
        return o;
    }

    private JsonObject checkStatus(String number) {
        Order o = number == null ? null : orders.get(number);
        if (o == null) {
            return general(false, "Order not found");
        }
        return o.paid ? general(true, "Payment completed") : general(false, "Payment is not completed");
    }

    /** The seat's status now: held by an order it is 2 (pending) or 1 once that order is paid. */
    private int status(JsonObject seat) {
        int id = seat.get("seat_id").getAsInt();
        for (Order o : orders.values()) {
            if (o.seats.contains(id)) {
                return o.paid ? 1 : 2;
            }
        }
        return seat.get("status").getAsInt();
    }

    private Order order(String code) {
        for (Order o : orders.values()) {
            if (o.uniqueCode.equals(code)) {
                return o;
            }
        }
        return null;
    }

    // ---- model JSON (field names as in the app's model classes) ----

    private JsonObject showJson(JsonObject show) {
        JsonObject location = location(show);
        JsonObject o = new JsonObject();
        o.add("id", show.get("id"));
        o.add("location_item_id", show.get("location_id"));
        o.add("duration_min", show.get("duration_min"));
        o.add("title", show.get("title"));
        o.add("description", show.get("description"));
        o.add("content", show.get("content"));
        String latest = "";
        JsonArray events = new JsonArray();
        for (JsonObject e : showEvents(show.get("id").getAsInt())) {
            events.add(eventJson(e, false));
            latest = e.get("start_time").getAsString().compareTo(latest) > 0 ? e.get("start_time").getAsString() : latest;
        }
        o.addProperty("latest_event_date", latest);
        o.add("thumbUrl", show.get("thumbUrl"));
        o.add("locationName", location.get("title"));
        o.add("events", events);
        o.add("documents", show.get("documents"));
        o.add("location", locationJson(location));
        o.add("participants", show.get("participants"));
        return o;
    }

    private JsonObject locationJson(JsonObject l) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "title", "description", "content", "thumbUrl", "documents", "schemaThumbUrl", "schemaFullUrl"}) {
            o.add(key, l.get(key));
        }
        return o;
    }

    private JsonObject eventJson(JsonObject e, boolean withSeats) {
        JsonObject show = shows.get(e.get("show_id").getAsInt());
        JsonObject location = location(e);
        JsonArray seatList = new JsonArray();
        int available = 0;
        for (JsonObject seat : seats.values()) {
            if (seat.get("event_id").getAsInt() == e.get("id").getAsInt()) {
                JsonObject s = seat.deepCopy();
                s.addProperty("status", status(seat));
                available += s.get("status").getAsInt() == 0 && s.get("visible").getAsBoolean() ? 1 : 0;
                seatList.add(s);
            }
        }
        JsonArray groups = new JsonArray();
        for (JsonElement g : location.getAsJsonArray("seatGroups")) {
            JsonObject group = new JsonObject();
            group.add("id", g.getAsJsonObject().get("id"));
            group.add("name", g.getAsJsonObject().get("name"));
            groups.add(group);
        }
        JsonObject o = new JsonObject();
        o.add("id", e.get("id"));
        o.add("show_id", e.get("show_id"));
        o.add("location_id", e.get("location_id"));
        o.addProperty("available_seat_count", available);
        o.add("title", show.get("title"));
        o.add("start_time", e.get("start_time"));
        o.add("location_name", location.get("title"));
        o.add("location", locationJson(location));
        o.add("seats", withSeats ? seatList : new JsonArray());
        o.add("seatGroups", withSeats ? groups : new JsonArray());
        o.add("documents", show.get("documents"));
        return o;
    }

    private JsonObject ticketJson(Order order) {
        JsonObject event = events.get(order.eventId);
        JsonObject o = order.ticket.deepCopy();
        o.addProperty("id", order.id);
        o.addProperty("status", order.paid ? 1 : 0);
        o.addProperty("unique_code", order.uniqueCode);
        o.addProperty("qr_code_url", base + "/files/qr/" + order.uniqueCode + ".png");
        o.addProperty("pdf_download_url", base + "/files/ticket/" + order.uniqueCode + ".pdf");
        o.addProperty("total_price", order.total);
        o.addProperty("total_discount", order.discount);
        o.add("event_id", event.get("id"));
        o.add("location_id", event.get("location_id"));
        o.add("event", eventJson(event, false));
        o.add("location", locationJson(location(event)));
        o.add("payment", order.payment);
        return o;
    }

    // ---- wrappers and helpers ----

    private static JsonObject general(boolean status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject failure(String message) {
        JsonObject o = general(false, message);
        JsonObject errors = new JsonObject();
        errors.addProperty("message", message);
        o.add("errors", errors);
        return o;
    }

    private static JsonObject list(JsonArray result) {
        JsonObject o = general(true, "");
        o.add("result", result);
        return o;
    }

    /** One 0-based page (page, per-page; q null = all) of the items, mapped to JSON. */
    private static JsonArray page(List<JsonObject> items, Map<String, String> q, java.util.function.Function<JsonObject, JsonObject> f) {
        int per = q == null ? Integer.MAX_VALUE : q.containsKey("per-page") && num(q, "per-page") > 0 ? num(q, "per-page") : 20;
        long from = q == null ? 0 : (long) Math.max(0, q.containsKey("page") ? num(q, "page") : 0) * per;
        JsonArray result = new JsonArray();
        for (long i = from; i < items.size() && i < from + per; i++) {
            result.add(f.apply(items.get((int) i)));
        }
        return result;
    }

    private static int num(Map<String, String> q, String key) {
        return Integer.parseInt(q.getOrDefault(key, "0").trim());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                q.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange ex, String page) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- generated files: payment page, images, PDF ----

    private String payPage(Order o) {
        String back = base + "/payment-response?orderId=" + o.merchantOrderNumber;
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<h3>Payment " + o.merchantOrderNumber + "</h3><p>Amount: " + o.total + " TMT</p>"
                + "<p><a id=\"pay\" href=\"" + back + "&result=paid\">Pay</a></p>"
                + "<p><a id=\"cancel\" href=\"" + back + "&result=cancelled\">Cancel</a></p></body></html>";
    }

    /** A 240x160 picture in colours taken from its name, with a darker band (thumbnails are smaller). */
    private static byte[] image(String name) throws IOException {
        int rgb = name.hashCode() & 0xffffff | 0x404040;
        int w = name.contains("thumb") ? 120 : 240;
        int h = name.contains("thumb") ? 80 : 160;
        return png(w, h, (x, y) -> y > h / 3 && y < 2 * h / 3 ? (rgb >> 1) & 0x7f7f7f : rgb);
    }

    private static byte[] png(int w, int h, java.util.function.IntBinaryOperator rgb) throws IOException {
        BufferedImage picture = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                picture.setRGB(x, y, rgb.applyAsInt(x, y));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF with the ticket's code, show, date and seats (ASCII text, Helvetica). */
    private byte[] pdf(Order order) {
        JsonObject event = events.get(order.eventId);
        List<String> names = new ArrayList<>();
        for (int id : order.seats) {
            names.add(seats.get(id).get("seat_name").getAsString());
        }
        String[] lines = {"Ticket " + order.uniqueCode,
                shows.get(event.get("show_id").getAsInt()).get("title").getAsString(),
                location(event).get("title").getAsString() + ", " + event.get("start_time").getAsString(),
                "Seats: " + names, "Total: " + order.total + " TMT", order.paid ? "Paid" : "Not paid"};
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 30 380 Td");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^ -~]", "?").replaceAll("([()\\\\])", "\\\\$1")).append(") Tj 0 -22 Td");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 298 420] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
