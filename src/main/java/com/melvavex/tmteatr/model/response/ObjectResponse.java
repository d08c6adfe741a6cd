package com.melvavex.tmteatr.model.response;

/**
 * A server answer whose result is one object. When status is false, errors carries the message.
 */
public class ObjectResponse<T> extends GeneralResponse {
    private T result;
    private GeneralResponse errors;

    public GeneralResponse getErrors() {
        return errors;
    }

    public T getResult() {
        return result;
    }
}
