/*
 * Holds one process-wide picker configuration: the document types offered, the folders scanned and
 * the running list of picked documents. The single instance is built eagerly when the class loads,
 * so the type list is filled once. Every caller shares the same mutable selection list.
 */
package com.jaldezo.zsxuebang.app.classroom;

import android.os.Environment;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.dto.FileEntity;
import com.jaldezo.zsxuebang.app.classroom.dto.FileType;

import java.util.ArrayList;
import java.util.List;

/**
 * What the document picker looks for: the document types, where, and what is already picked.
 */
public class FilePickerManager {

    private static final FilePickerManager instance = new FilePickerManager();

    /**
     * Shared through getInstance; nothing in this class clears it, so entries stay until a caller
     * removes them.
     */
    public final List<FileEntity> selectedFiles = new ArrayList<>();
    /**
     * Evaluated once, at class load: the external storage root.
     */
    public final String[] scanDirs = {Environment.getExternalStorageDirectory().getAbsolutePath()};
    private final ArrayList<FileType> fileTypes = new ArrayList<>();

    private FilePickerManager() {
        fileTypes.add(new FileType("DOC", new String[]{"doc", "docx", "dotx"}, R.mipmap.message_icon_doc));
        fileTypes.add(new FileType("PDF", new String[]{"pdf"}, R.mipmap.message_icon_pdf));
        fileTypes.add(new FileType("PPT", new String[]{"ppt", "pptx"}, R.mipmap.message_icon_ppt));
    }

    public static FilePickerManager getInstance() {
        return instance;
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller persist for every other
     * caller.
     */
    public ArrayList<FileType> getFileTypes() {
        return fileTypes;
    }
}
