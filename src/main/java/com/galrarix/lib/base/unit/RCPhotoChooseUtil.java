package com.galrarix.lib.base.unit;

import android.content.Context;

import com.galrarix.lib.base.RCPhotoChooseActivity;

import java.util.List;

/**
 * Opens the photo picker and hands the picked paths to a listener.
 */
public class RCPhotoChooseUtil {

    public interface ChooseAlbumListener {
        void over(List<String> chooseList);
    }

    private final Context context;

    public RCPhotoChooseUtil(Context context) {
        this.context = context;
    }

    /**
     * One photo for a head picture.
     */
    public void goChooseHead(ChooseAlbumListener listener) {
        goChoose(1, listener);
    }

    /**
     * Up to max photos from the device's albums.
     */
    public void goChoose(int max, ChooseAlbumListener listener) {
        RCPhotoChooseActivity.start(context, max, listener);
    }
}
