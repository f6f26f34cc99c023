package com.galrarix.lib.base;

import com.jaldezo.zsxuebang.R;

/**
 * The library's layouts.
 */
public class LayoutIds {
    public static final int rc_dialog_handler = R.layout.rc_dialog_handler;
    public static final int rc_zsxb_dialog_message = R.layout.rc_zsxb_dialog_message;
    public static final int rc_head = R.layout.rc_head;
    public static final int rc_activity_web = R.layout.rc_activity_web;
    public static final int rc_activity_photo_choose = R.layout.rc_activity_photo_choose;
}
