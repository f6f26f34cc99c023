/*
 * Holds a progress number and an indeterminate flag. setProgress stores any int without clamping,
 * and the fields start at 0 and false.
 */
package com.jaldezo.zsxuebang.app.classroom.dto;

public class ProgressState {

    private int progress;
    private boolean indeterminate;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }
}
