package com.melvavex.tmteatr.contract;

/**
 * codes for different types of product listing
 */
public enum ProductListing {

    /**
     * Codes are strings "0" to "3", so compare by code, not ordinal.
     */
    NORMAL("0"),
    MYBYING("1"),
    MYSELLING("2"),
    MYLISTING("3");

    public final String code;

    ProductListing(String code) {
        this.code = code;
    }

}
