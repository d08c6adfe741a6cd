package com.melvavex.tmteatr.model.response;

/**
 * The status and message every wrapped server answer carries.
 */
public class GeneralResponse {
    private boolean status;
    private String message;

    public String getMessage() {
        return message;
    }

    public boolean getStatus() {
        return status;
    }
}
