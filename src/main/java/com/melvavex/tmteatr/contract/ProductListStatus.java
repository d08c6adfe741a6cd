package com.melvavex.tmteatr.contract;

/**
 * enum type for ad list status to show in different fragments
 */
public enum ProductListStatus {

    /**
     * ALL carries an empty string; every other constant's string equals its name.
     */
    ALL(""),
    STANDART("STANDART"),
    PUBLISHED("PUBLISHED"),
    SOLD("SOLD"),
    ARCHIVED("ARCHIVED"),
    PENDING("PENDING"),
    DELETED("DELETED"),
    DECLINED("DECLINED");

    private final String status;

    ProductListStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
