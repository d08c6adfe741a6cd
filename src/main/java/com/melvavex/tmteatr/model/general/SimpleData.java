package com.melvavex.tmteatr.model.general;

import java.io.Serializable;

/**
 * An int key with its text, one entry of a ComplexData group.
 */
public class SimpleData implements Serializable {
    private int key;
    private String value;

    public SimpleData(int key, String value) {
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
