package com.galrarix.lib.base.dialog;

/**
 * The picked day, as a timestamp in seconds.
 */
public interface OnDateSetListener {
    void onDateSet(String time);
}
