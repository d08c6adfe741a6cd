package com.melvavex.tmteatr.model.general;

/**
 * An int key with its text, one entry of a ComplexData group.
 */
public class SimpleData extends DataValue {

    public SimpleData(int key, String value) {
        super(key, value);
    }
}
