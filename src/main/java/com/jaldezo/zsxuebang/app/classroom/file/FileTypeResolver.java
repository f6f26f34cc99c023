/*
 * Matches a path to a picker file type. The path must contain one of FilePickerManager's scan
 * directories anywhere as a substring. Then the first type, in list order, with an extension the
 * path ends with is returned, and otherwise null. Extension checks are case-sensitive.
 */
package com.jaldezo.zsxuebang.app.classroom.file;

import com.jaldezo.zsxuebang.app.classroom.FilePickerManager;
import com.jaldezo.zsxuebang.app.classroom.dto.FileType;

import java.util.ArrayList;

/**
 * 文件后缀名解析
 */
public class FileTypeResolver {

    public static FileType findFileType(ArrayList<FileType> types, String path) {
        String[] scanDirs = FilePickerManager.getInstance().scanDirs;
        for (String scanDir : scanDirs) {
            if (path.contains(scanDir)) {
                for (int i = 0; i < types.size(); i++) {
                    String[] extensions = types.get(i).extensions;
                    for (String extension : extensions) {
                        if (path.endsWith(extension)) {
                            return types.get(i);
                        }
                    }
                }
            }

        }

        return null;
    }

}
