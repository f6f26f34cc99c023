/*
 * Queries the device media store in the background for documents whose MIME type is in a fixed
 * set, newest first, and turns the rows into FileEntity objects for the file picker.
 * doInBackground builds and runs the query, and parseCursor drops rows that have no path, are
 * directories or have no matching picker file type. parseCursor also marks rows that are already
 * among FilePickerManager's selected files. Each step reads the FilePickerManager singleton's file
 * types, scan directories and selected files. onPostExecute hands the finished list to the
 * ScanListener on the main thread.
 */
package com.jaldezo.zsxuebang.app.classroom.file;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.jaldezo.zsxuebang.app.classroom.FilePickerManager;
import com.jaldezo.zsxuebang.app.classroom.dto.FileEntity;
import com.jaldezo.zsxuebang.app.classroom.dto.FileType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件扫描
 */
public class FileScanTask extends AsyncTask<Void, Void, List<FileEntity>> {
    private Context context;
    private ScanListener listener;
    /**
     * parseCursor looks up _ID, DATA, TITLE, MIME_TYPE and SIZE by name with
     * getColumnIndexOrThrow, so dropping any of them from this projection throws
     * IllegalArgumentException for every row.
     */
    private final String[] columns = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.TITLE
    };

    public FileScanTask(Context context, ScanListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Walks the cursor from its current position, which is before the first row for a fresh query,
     * and leaves closing it to the caller.
     */
    private List<FileEntity> parseCursor(Cursor cursor) {

        List<FileEntity> fileEntities = new ArrayList<>();
        while (cursor.moveToNext()) {

            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
            String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
            // Rows without a path are skipped before the type lookup, because findFileType calls
            // contains and endsWith on the path.
            if (path == null) {
                continue;
            }

            // A type is found only when the path lies under one of the picker's scan directories
            // and ends with one of that type's extensions.
            FileType fileType = FileTypeResolver.findFileType(FilePickerManager.getInstance().getFileTypes(), path);
            if (fileType == null) {
                continue;
            }

            // This checks the file system for each row that survives the earlier filters.
            if (new File(path).isDirectory()) {
                continue;
            }

            FileEntity fileEntity = new FileEntity(id, fileName, path);
            fileEntity.setFileType(fileType);
            String format = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
            // A missing or empty MIME type is stored as "", so setMimeType never receives null.
            if (format == null || TextUtils.isEmpty(format)) {
                format = "";
            }
            fileEntity.setMimeType(format);

            String size = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
            fileEntity.setSize(size);
            // Selection is restored by membership in selectedFiles, which uses FileEntity's
            // equals.
            if (FilePickerManager.getInstance().selectedFiles.contains(fileEntity)) {
                fileEntity.setSelected(true);
            }
            // The same equality removes duplicates. Because rows arrive in DATE_ADDED descending
            // order, the newest of any equal entries is kept.
            if (!fileEntities.contains(fileEntity)) {
                fileEntities.add(fileEntity);
            }
        }


        return fileEntities;

    }

    @Override
    protected List<FileEntity> doInBackground(Void... voids) {
        List<FileEntity> fileList = new ArrayList<>();
        // Each entry fills one ? in selection, in order, so the array must keep exactly as many
        // entries as there are placeholders (seven).
        String[] mimeTypesDocs = {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc"),//doc
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx"),//docx
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("dotx"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("dotx"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx"),//ppt
        };
        // The MIME_TYPE equality tests are joined with OR, so a row matches if its type equals any
        // one of the arguments.
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + "= ? " +
                " or " +MediaStore.Files.FileColumns.MIME_TYPE + " = ? "+
                " or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? "+
                " or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? "+
                " or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? "+
                " or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? "+
                " or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ? ";
        // Searches the external volume's file table and sorts newest first; query can return null,
        // which is handled below.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                columns,selection, mimeTypesDocs,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
        );

        // A null cursor leaves fileList as the empty list, so the result is never null.
        if (cursor != null) {
            fileList = parseCursor(cursor);
            cursor.close();
        }
        return fileList;
    }

    @Override
    protected void onPostExecute(List<FileEntity> fileEntities) {
        // Runs on the main thread with the list from doInBackground; a null listener makes the
        // scan result go nowhere.
        super.onPostExecute(fileEntities);
        if (listener != null) {
            listener.onFilesScanned(fileEntities);
        }
    }
    /**
     * Receives the scanned list, which may be empty but is never null, since both paths in
     * doInBackground return a list.
     */
    public interface ScanListener {
        void onFilesScanned(List<FileEntity> fileEntities);
    }
}
