/*
 * Holds a label with a selection flag that starts unselected. The label stays null until it is
 * set.
 */
package com.jaldezo.zsxuebang.app.classroom.dto;

public class SelectableItem {

    private String label;
    private boolean selected = false;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
