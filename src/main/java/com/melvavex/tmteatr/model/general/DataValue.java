package com.melvavex.tmteatr.model.general;

import java.io.Serializable;

/**
 * An int key with its display text, e.g. a location id and its title.
 */
public class DataValue implements Serializable {
    private int key;
    private String value;

    public DataValue(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
