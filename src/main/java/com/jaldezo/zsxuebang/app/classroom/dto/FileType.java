package com.jaldezo.zsxuebang.app.classroom.dto;

/**
 * A kind of document the picker offers: its category, file extensions and icon.
 */
public class FileType {

    private final String category;
    public final String[] extensions;
    private final int iconRes;

    public FileType(String category, String[] extensions, int iconRes) {
        this.category = category;
        this.extensions = extensions;
        this.iconRes = iconRes;
    }

    public String getCategory() {
        return category;
    }

    public int getIconRes() {
        return iconRes;
    }
}
