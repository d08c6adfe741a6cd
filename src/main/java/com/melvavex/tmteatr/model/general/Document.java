package com.melvavex.tmteatr.model.general;

import java.io.Serializable;

/**
 * Serializable document record with an integer id and two URL strings, one for the full item and
 * one for its thumbnail. Unset strings are returned as null.
 */
public class Document implements Serializable {
    private int id;
    private String fullUrl;
    private String thumbUrl;

    public String getFullUrl() {
        return fullUrl;
    }

    public int getId() {
        return id;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
