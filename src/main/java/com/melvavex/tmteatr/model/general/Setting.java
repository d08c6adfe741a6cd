package com.melvavex.tmteatr.model.general;

/**
 * One name/value pair of the app settings sent by the server.
 */
public class Setting {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
