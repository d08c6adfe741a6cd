package com.melvavex.tmteatr.model.general;

import java.io.Serializable;

/**
 * A way to pay. Id 0 stands for "none chosen"; selected is set by the app, not the server.
 */
public class PaymentType implements Serializable {
    private int id;
    private String name;
    private String description;
    private boolean selected;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
