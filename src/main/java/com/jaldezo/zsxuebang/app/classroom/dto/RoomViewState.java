package com.jaldezo.zsxuebang.app.classroom.dto;

import android.view.View;

import com.jaldezo.zsxuebang.app.classroom.view.DraggableLayout;

/**
 * Mutable layout state for one room view: its layout, visibility, focus, span and column, size,
 * index range, ratios and pivots. Every field is stored exactly as given.
 */
public class RoomViewState {

    private DraggableLayout roomView;
    private View view;
    /**
     * Both flags start false, the numbers start at 0 and the references start null until they are
     * set.
     */
    private boolean visible = false;
    private boolean focused = false;
    private String tag;
    private int span;
    private int column;
    private int width;
    private int height;
    private int startIndex;
    private int endIndex;
    /**
     * Ratios and pivots are doubles, and nothing here clamps them to a range.
     */
    private double ratioX;
    private double ratioY;
    private double pivotX;
    private double pivotY;

    public int getWidth() {
        return width;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setRoomView(DraggableLayout roomView) {
        this.roomView = roomView;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void setRatioY(double ratioY) {
        this.ratioY = ratioY;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public double getRatioY() {
        return ratioY;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setRatioX(double ratioX) {
        this.ratioX = ratioX;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setPivotX(double pivotX) {
        this.pivotX = pivotX;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public DraggableLayout getRoomView() {
        return roomView;
    }

    public void setPivotY(double pivotY) {
        this.pivotY = pivotY;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public int getColumn() {
        return column;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getSpan() {
        return span;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public String getTag() {
        return tag;
    }

    public View getView() {
        return view;
    }

    public double getRatioX() {
        return ratioX;
    }

    public double getPivotX() {
        return pivotX;
    }

    public double getPivotY() {
        return pivotY;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFocused() {
        return focused;
    }

    public boolean isVisible() {
        return visible;
    }
}
