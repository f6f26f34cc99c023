package com.galrarix.lib.base.unit.crash;

import android.os.Environment;

/**
 * Folders on external storage that the app writes to.
 */
public class SdcardConfig {

    public static final String ROOT_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zsxuebang/";
    public static final String ROOT_FOLDER_IMAGE = ROOT_FOLDER + "image/";
    public static final String ROOT_FOLDER_SOUNDS = ROOT_FOLDER + "sounds/";
}
