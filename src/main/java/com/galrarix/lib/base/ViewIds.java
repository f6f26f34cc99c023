package com.galrarix.lib.base;

import com.jaldezo.zsxuebang.R;

/**
 * The library's view ids.
 */
public class ViewIds {
    public static final int view_handler_dialog_image = R.id.view_handler_dialog_image;
    public static final int view_zsxb_dialog_message_text_message = R.id.view_zsxb_dialog_message_text_message;
    public static final int view_zsxb_dialog_message_button_left = R.id.view_zsxb_dialog_message_button_left;
    public static final int view_zsxb_dialog_message_button_right = R.id.view_zsxb_dialog_message_button_right;
    public static final int view_zsxb_dialog_message_button_certen = R.id.view_zsxb_dialog_message_button_certen;
    public static final int zsxb_messgagedialog_button_left_layout = R.id.zsxb_messgagedialog_button_left_layout;
    public static final int zsxb_messgagedialog_button_right_layout = R.id.zsxb_messgagedialog_button_right_layout;
    public static final int rc_head_back = R.id.rc_head_back;
    public static final int rc_head_title = R.id.rc_head_title;
    public static final int rc_head_right_text = R.id.rc_head_right_text;
    public static final int rc_head_right_image = R.id.rc_head_right_image;
    public static final int rc_web_view = R.id.rc_web_view;
    public static final int rc_photo_grid = R.id.rc_photo_grid;
}
