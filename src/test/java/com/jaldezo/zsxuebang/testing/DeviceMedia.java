/*
 * Serves MediaStore queries under Robolectric. show replaces a static file list and registers this
 * provider under MediaStore.AUTHORITY. Every query then gives one row per listed file, whatever
 * the uri, selection, arguments or order. Call show before the code under test reads media.
 */
package com.jaldezo.zsxuebang.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device's media index, which the host lacks: every query lists the files a test has put in.
 */
public class DeviceMedia extends ContentProvider {

    /**
     * The list is static, so it stays in place until the next show replaces it, including across
     * tests in the same JVM.
     */
    private static final List<File> files = new ArrayList<>();

    /**
     * Puts these files, and only these, in the index.
     */
    public static void show(File... shown) {
        files.clear();
        files.addAll(Arrays.asList(shown));
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : files) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // DATA gives the absolute path, SIZE gives the length as a string, and TITLE or
                // DISPLAY_NAME give the file name. Any other column gets "1", for example an id
                // column.
                row[i] = columns[i].equals(MediaStore.MediaColumns.DATA) ? file.getAbsolutePath()
                        : columns[i].equals(MediaStore.MediaColumns.SIZE) ? String.valueOf(file.length())
                        : columns[i].equals(MediaStore.MediaColumns.TITLE) || columns[i].equals(MediaStore.MediaColumns.DISPLAY_NAME) ? file.getName()
                        : "1";
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing written is kept: insert returns null, and delete and update report zero rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
