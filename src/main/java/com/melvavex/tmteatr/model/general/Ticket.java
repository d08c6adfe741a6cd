/*
 * Holds one ticket order as a plain bean: buyer contact details, the chosen event, location and
 * seats, payment and price data, and links for a QR code and a PDF. In Apis the same class is the
 * JSON body posted to ticket/create and the object parsed from ticket/view. The Gson set up in
 * AppRetrofit uses no naming policy, so each snake_case field name is its JSON key. Getters and
 * setters only read and write fields, except getPdf_download_url, which turns null into an empty
 * string.
 */
package com.melvavex.tmteatr.model.general;

import java.io.Serializable;
import java.util.ArrayList;

public class Ticket implements Serializable {

    /**
     * Separate from ticketId below: both are plain ints that start at 0, and neither setter reads
     * or updates the other.
     */
    private int id;
    private String firstname;
    private String lastname;
    private String phone;
    private String email;
    private String qr_code_url;
    private String title;
    private String selected_seats;
    private String location_name;
    private String event_date;
    private Payment payment;

    /**
     * Price and discount are kept as strings exactly as set or received, so nothing here parses,
     * rounds or adds them.
     */
    private String total_price;

    private String pdf_download_url;
    private String total_discount;
    private int status;
    /**
     * The full Event and Location objects sit beside the plain event_id and location_id ints.
     * Setting one side does not change the other, so a caller that sets both must keep them
     * consistent.
     */
    private Event event;
    private Location location;
    private int ticketId;


    private int event_id;
    private int location_id;
    /**
     * Starts as an empty string, not null, so getUnique_code returns "" on a new ticket and a
     * posted body carries "" for it rather than null.
     */
    private String unique_code = "";
    /**
     * Stays 0 unless setPayment_type_id is called, and that 0 is what a posted ticket sends.
     */
    private int payment_type_id = 0;
    /**
     * Starts as an empty list, so getSeats on a new ticket returns a list rather than null.
     * setSeats stores the caller's list itself, so later changes on either side are shared, and
     * passing null makes getSeats return null.
     */
    private ArrayList<Integer> seats = new ArrayList<>();
    private String event_time;

    public String getEmail() {
        return email;
    }

    public Event getEvent() {
        return event;
    }

    public String getEvent_date() {
        return event_date;
    }

    public int getEvent_id() {
        return event_id;
    }

    public String getEvent_time() {
        return event_time;
    }

    public String getFirstname() {
        return firstname;
    }

    public int getId() {
        return id;
    }

    public String getLastname() {
        return lastname;
    }

    public Location getLocation() {
        return location;
    }

    public int getLocation_id() {
        return location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public Payment getPayment() {
        return payment;
    }

    public int getPayment_type_id() {
        return payment_type_id;
    }

    public String getPdf_download_url() {
        // Null becomes "", so callers can test for an empty string without a null check. A ticket
        // received without a PDF link therefore yields "".
        return pdf_download_url == null ? "" : pdf_download_url;
    }

    public String getPhone() {
        return phone;
    }

    public String getQr_code_url() {
        return qr_code_url;
    }

    public ArrayList<Integer> getSeats() {
        return seats;
    }

    public String getSelected_seats() {
        return selected_seats;
    }

    public int getStatus() {
        return status;
    }

    public int getTicketId() {
        return ticketId;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_discount() {
        return total_discount;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getUnique_code() {
        return unique_code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setLocation_id(int location_id) {
        this.location_id = location_id;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public void setPayment_type_id(int payment_type_id) {
        this.payment_type_id = payment_type_id;
    }

    public void setPdf_download_url(String pdf_download_url) {
        this.pdf_download_url = pdf_download_url;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQr_code_url(String qr_code_url) {
        this.qr_code_url = qr_code_url;
    }

    public void setSeats(ArrayList<Integer> seats) {
        this.seats = seats;
    }

    public void setSelected_seats(String selected_seats) {
        this.selected_seats = selected_seats;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_discount(String total_discount) {
        this.total_discount = total_discount;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public void setUnique_code(String unique_code) {
        this.unique_code = unique_code;
    }
}
