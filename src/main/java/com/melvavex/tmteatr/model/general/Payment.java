package com.melvavex.tmteatr.model.general;

import java.io.Serializable;

/**
 * Serializable payment record with a numeric id and status, and strings for the order id, amount,
 * description, form URL, error code, ticket code and merchant order number. Getters and setters
 * pass values through unchanged, so unset strings are returned as null.
 */
public class Payment implements Serializable {

    private int id;
    private String orderId;
    /**
     * Held as a string; no numeric parsing or currency handling happens here.
     */
    private String amount;
    /**
     * Plain int whose values are not interpreted in this class.
     */
    private int status;
    private String description;
    private String formUrl;
    /**
     * A string, so a code such as "0" and an absent code (null) remain distinct.
     */
    private String errorCode;
    /**
     * Stored and returned exactly as set, with no formatting or validation.
     */
    private String ticket_unique_code;
    private String merchant_order_number;


    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getFormUrl() {
        return formUrl;
    }

    public int getId() {
        return id;
    }

    public String getMerchant_order_number() {
        return merchant_order_number;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getTicket_unique_code() {
        return ticket_unique_code;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setFormUrl(String formUrl) {
        this.formUrl = formUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMerchant_order_number(String merchant_order_number) {
        this.merchant_order_number = merchant_order_number;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTicket_unique_code(String ticket_unique_code) {
        this.ticket_unique_code = ticket_unique_code;
    }
}
