package com.galrarix.lib.base;

import com.jaldezo.zsxuebang.R;

/**
 * The library's styles.
 */
public class StyleIds {
    public static final int RC_Theme_dialog = R.style.RC_Theme_dialog;
}
