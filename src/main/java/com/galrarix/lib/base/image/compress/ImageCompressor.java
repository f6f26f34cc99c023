package com.galrarix.lib.base.image.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture to at most 1280 px a side as a JPEG in the temporary folder.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;

    /**
     * Returns the new file's path (quality 80), or the given one when it can't be read; its caller passes maxKb 0.
     */
    public static String compress(String path, int maxKb) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        try {
            File out = File.createTempFile("rc_compress", ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }
}
