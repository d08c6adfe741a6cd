package com.melvavex.tmteatr.model.general;

import java.io.Serializable;

/**
 * Serializable seat record with event, group and seat ids, a status code, price and discount
 * strings, a display name, and x and y label strings. All getters return raw fields except
 * getPrice, which substitutes "0" for a null or empty price. The visible flag starts true.
 */
public class Seat implements Serializable {
    private int event_id;
    private int seat_group_id;
    private int seat_id;
    private int status;
    /**
     * Held as a string; read it through getPrice to avoid null or empty values.
     */
    private String price;
    private String discount;
    private String seat_name;
    private String seat_label_x;
    private String seat_label_y;
    /**
     * Defaults to true, so a seat is visible unless setVisible(false) is called.
     */
    private boolean visible = true;

    public String getDiscount() {
        return discount;
    }

    public int getEvent_id() {
        return event_id;
    }


    /**
     * Maps null and "" to "0" so callers can parse the price without a null check; any other
     * string, including "abc", is returned unchanged.
     */
    public String getPrice() {
        return price == null || price.equals("") ? "0" : price;
    }

    public int getSeat_group_id() {
        return seat_group_id;
    }

    public int getSeat_id() {
        return seat_id;
    }

    public String getSeat_label_x() {
        return seat_label_x;
    }

    public String getSeat_label_y() {
        return seat_label_y;
    }

    public String getSeat_name() {
        return seat_name;
    }

    public int getStatus() {
        return status;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSeat_group_id(int seat_group_id) {
        this.seat_group_id = seat_group_id;
    }

    public void setSeat_id(int seat_id) {
        this.seat_id = seat_id;
    }

    public void setSeat_label_x(String seat_label_x) {
        this.seat_label_x = seat_label_x;
    }

    public void setSeat_label_y(String seat_label_y) {
        this.seat_label_y = seat_label_y;
    }

    public void setSeat_name(String seat_name) {
        this.seat_name = seat_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
