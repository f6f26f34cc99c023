/*
 * Reads a whole file and returns its bytes Base64-encoded behind a PNG data URI prefix.
 */
package com.jaldezo.zsxuebang.support;

import android.text.TextUtils;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;

public class Base64Image {
    /**
     * A null or empty path returns null. If reading fails, the error is printed and result stays
     * null, so the returned string is the prefix followed by "null".
     */
    public static String toDataUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String result = null;

        FileInputStream input = null;
        try {
            input = new FileInputStream(path);
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            result = Base64.encodeToString(buffer, Base64.NO_CLOSE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "data:image/png;base64," + result;
    }
}
