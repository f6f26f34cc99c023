/*
 * Plain holder with a getter and a setter for each field, pairing a DraggableLayout and a View
 * with a string tag, integer edge and size values, and double ratio and pivot values. No method
 * derives one field from another, so callers must keep related values, such as left and right or
 * top and bottom, consistent themselves.
 */
package com.jaldezo.zsxuebang.app.classroom.dto;

import android.view.View;

import com.jaldezo.zsxuebang.app.classroom.view.DraggableLayout;

/**
 * Mutable layout state for one room view: its layout, visibility, focus, right and column, size,
 * index range, ratios and pivots. Every field is stored exactly as given.
 */
public class RoomViewState {

    /**
     * The DraggableLayout and the View are separate references, and setting one leaves the other
     * unchanged.
     */
    private DraggableLayout roomView;
    private View view;
    /**
     * Both flags start false, so a new state reports hidden and unfocused until set.
     */
    private boolean visible = false;
    private boolean focused = false;
    /**
     * Null until setTag is called.
     */
    private String tag;
    /**
     * The int position fields default to 0, so unset edges read as 0 instead of failing.
     */
    private int right;
    private int column;
    private int bottom;
    /**
     * Height is stored on its own and is not checked against top and bottom.
     */
    private int height;
    private int left;
    private int top;
    /**
     * Ratios and pivots default to 0.0 and accept any double, including negative values or NaN.
     */
    private double ratioX;
    private double ratioY;
    private double pivotX;
    private double pivotY;

    public int getBottom() {
        return bottom;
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

    public void setBottom(int bottom) {
        this.bottom = bottom;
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

    public void setLeft(int left) {
        this.left = left;
    }

    public int getLeft() {
        return left;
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

    public void setRight(int right) {
        this.right = right;
    }

    public int getColumn() {
        return column;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTop() {
        return top;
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
