/*
 * Hooks that BaseActivity and ParentFragment call: layout to inflate, then UI setup.
 */
package com.melvavex.tmteatr.contract;

public interface BaseListener {
    int getLayout();
    void initializeUi();
}
