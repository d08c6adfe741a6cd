package com.melvavex.tmteatr.model.general;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named group of seats. The server sends id and name; the app fills the seat list itself.
 */
public class SeatGroup implements Serializable {
    private int id;
    private String name;
    private List<Seat> seats = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Seat> getSeats() {
        return seats;
    }

    public void setSeats(List<Seat> seats) {
        this.seats = seats;
    }
}
