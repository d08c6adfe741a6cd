package com.melvavex.tmteatr.model.response;

import java.util.ArrayList;
import java.util.List;

/**
 * A server answer whose result is a list. The list starts empty, not null.
 */
public class ListResponse<T> extends GeneralResponse {
    private List<T> result = new ArrayList<>();

    public List<T> getResult() {
        return result;
    }
}
