/*
 * Plain stand-in for the Tencent whiteboard SDK (com.tencent.teduboard): keeps pages, files,
 * elements and the drawing settings in memory and shows the current page in a plain view; no
 * drawing, transcoding or sync. See README "Stand-ins".
 */
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TEduBoardController {

    public static final String DEFAULT_FILE = "#DEFAULT";

    public static class TEduBoardFileInfo {
        public String fileId;
        public String title;
        public String downloadUrl;
        public List<String> boards = new ArrayList<>();
    }

    public static class TEduBoardColor {
        public TEduBoardColor(int color) {
        }
    }

    public static class TEduBoardSnapshotInfo {
        public String path;
    }

    private final Map<String, TEduBoardFileInfo> files = new LinkedHashMap<>();
    private final Map<String, List<String>> elements = new LinkedHashMap<>();
    private String currentFile = DEFAULT_FILE;
    private String currentBoard;
    private int nextId = 1;
    private int toolType;
    private int brushThin = 100;
    private final BoardView view;

    public TEduBoardController(Context context) {
        view = new BoardView(context);
        TEduBoardFileInfo whiteboard = new TEduBoardFileInfo();
        whiteboard.fileId = DEFAULT_FILE;
        whiteboard.title = "";
        files.put(DEFAULT_FILE, whiteboard);
        currentBoard = newBoard(whiteboard);
    }

    private String newBoard(TEduBoardFileInfo file) {
        String id = file.fileId + "#" + nextId++;
        file.boards.add(id);
        elements.put(id, new ArrayList<>());
        return id;
    }

    public View getBoardRenderView() {
        return view;
    }

    /**
     * A new page in the whiteboard file; it becomes current.
     */
    public String addBoard(String backgroundUrl) {
        currentFile = DEFAULT_FILE;
        currentBoard = newBoard(files.get(DEFAULT_FILE));
        view.invalidate();
        return currentBoard;
    }

    public void deleteBoard(String boardId) {
        TEduBoardFileInfo file = files.get(currentFile);
        if (file.boards.size() > 1 && file.boards.remove(boardId)) {
            elements.remove(boardId);
            if (boardId.equals(currentBoard)) {
                currentBoard = file.boards.get(file.boards.size() - 1);
            }
            view.invalidate();
        }
    }

    public void gotoBoard(String boardId) {
        for (TEduBoardFileInfo file : files.values()) {
            if (file.boards.contains(boardId)) {
                currentFile = file.fileId;
                currentBoard = boardId;
                view.invalidate();
            }
        }
    }

    public String getCurrentBoard() {
        return currentBoard;
    }

    public String getCurrentFile() {
        return currentFile;
    }

    /**
     * A document by its address, one page; it becomes current.
     */
    public String addTranscodeFile(String title, String url) {
        return addFile(title, url);
    }

    public String addVideoFile(String url) {
        return addFile(url.substring(url.lastIndexOf('/') + 1), url);
    }

    private String addFile(String title, String url) {
        TEduBoardFileInfo file = new TEduBoardFileInfo();
        file.fileId = "file" + nextId++;
        file.title = title;
        file.downloadUrl = url;
        files.put(file.fileId, file);
        currentFile = file.fileId;
        currentBoard = newBoard(file);
        view.invalidate();
        return file.fileId;
    }

    public void addImageElement(String url) {
        elements.get(currentBoard).add(url);
        view.invalidate();
    }

    public List<String> getElements() {
        return new ArrayList<>(elements.get(currentBoard));
    }

    public void deleteFile(String fileId) {
        if (!fileId.equals(DEFAULT_FILE) && files.remove(fileId) != null && fileId.equals(currentFile)) {
            switchFile(DEFAULT_FILE);
        }
    }

    public void switchFile(String fileId) {
        TEduBoardFileInfo file = files.get(fileId);
        if (file != null) {
            currentFile = fileId;
            currentBoard = file.boards.get(0);
            view.invalidate();
        }
    }

    public List<TEduBoardFileInfo> getFileInfoList() {
        return new ArrayList<>(files.values());
    }

    public List<String> getFileBoardList(String fileId) {
        return new ArrayList<>(files.get(fileId).boards);
    }

    /**
     * One picture per page: the document's own address, none for the whiteboard.
     */
    public List<String> getThumbnailImages(String fileId) {
        List<String> images = new ArrayList<>();
        TEduBoardFileInfo file = files.get(fileId);
        for (int i = 0; file.downloadUrl != null && i < file.boards.size(); i++) {
            images.add(file.downloadUrl);
        }
        return images;
    }

    public void setToolType(int type) {
        toolType = type;
    }

    public int getToolType() {
        return toolType;
    }

    public void setBrushThin(int thin) {
        brushThin = thin;
    }

    public int getBrushThin() {
        return brushThin;
    }

    /**
     * This stub drops the colour, as it does in setTextColor and setTextSize below; in the Tencent
     * whiteboard SDK these three calls set the brush colour, text colour and text size used for
     * later drawing.
     */
    public void setBrushColor(TEduBoardColor color) {
    }

    public void setTextColor(TEduBoardColor color) {
    }

    public void setTextSize(int size) {
    }

    /**
     * Empties the current page; with clearBackground its background too.
     */
    public void clear(boolean clearBackground) {
        // This stub ignores clearBackground and only empties the element list of the current page;
        // the SDK's clear also removes the page background when the flag is true.
        elements.get(currentBoard).clear();
        view.invalidate();
    }

    /**
     * Saves the page as a PNG at info.path.
     */
    public void snapshot(TEduBoardSnapshotInfo info) throws IOException {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(info.path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public void uninit() {
        files.clear();
        elements.clear();
    }

    private class BoardView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BoardView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(Color.GRAY);
            TEduBoardFileInfo file = files.get(currentFile);
            canvas.drawText(file == null ? "" : file.title + " " + (file.boards.indexOf(currentBoard) + 1), 20, 40, paint);
            List<String> list = elements.get(currentBoard);
            for (int i = 0; list != null && i < list.size(); i++) {
                canvas.drawText(list.get(i), 20, 80 + i * 40, paint);
            }
        }
    }
}
