package com.galrarix.lib.base;

import com.jaldezo.zsxuebang.R;

/**
 * The library's drawables.
 */
public class DrawableIds {
    public static final int rc_handler = R.drawable.rc_handler;
}
