package com.melvavex.tmteatr.model.general;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable event record that combines scalar fields, named in snake_case, with a Location
 * object and three lists: seats, seat groups and documents. The location and the lists start as
 * empty instances, so their getters return non-null values until a setter passes null. Getters
 * return the stored objects themselves, so changes a caller makes to a returned list or location
 * appear in this event. Setters store the passed reference without copying it.
 */
public class Event implements Serializable {
    private int show_id;
    private int id;
    private int location_id;
    /**
     * The count is stored separately from the seats list, and nothing here keeps the two
     * consistent.
     */
    private int available_seat_count;
    private int content_item_id;
    private String title;
    /**
     * Kept as a raw string, and nothing here parses or checks it.
     */
    private String start_time;
    /**
     * Independent of the location object's own data; setting one does not update the other.
     */
    private String location_name;
    /**
     * A default Location instance, so getLocation does not return null unless setLocation(null) is
     * called.
     */
    private Location location = new Location();
    private List<Seat> seats = new ArrayList<>();
    private List<SeatGroup> seatGroups = new ArrayList<>();
    private List<Document> documents = new ArrayList<>();

    public int getAvailable_seat_count() {
        return available_seat_count;
    }

    public int getContent_item_id() {
        return content_item_id;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public int getId() {
        return id;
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

    public List<SeatGroup> getSeatGroups() {
        return seatGroups;
    }

    public List<Seat> getSeats() {
        return seats;
    }

    public int getShow_id() {
        return show_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public void setAvailable_seat_count(int available_seat_count) {
        this.available_seat_count = available_seat_count;
    }

    public void setContent_item_id(int content_item_id) {
        this.content_item_id = content_item_id;
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setSeatGroups(List<SeatGroup> seatGroups) {
        this.seatGroups = seatGroups;
    }

    public void setSeats(List<Seat> seats) {
        this.seats = seats;
    }

    public void setShow_id(int show_id) {
        this.show_id = show_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
