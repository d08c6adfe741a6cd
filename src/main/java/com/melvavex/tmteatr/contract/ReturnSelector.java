package com.melvavex.tmteatr.contract;

/**
 * Return selected item position and label to the caller
 */
public interface ReturnSelector {

    void itemReturned(int position, String label);

}
