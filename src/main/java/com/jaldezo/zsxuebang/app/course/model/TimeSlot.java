package com.jaldezo.zsxuebang.app.course.model;

/**
 * A course of the course list.
 */
public class TimeSlot {

    private String dayLabel;
    private String startTime;
    private String endTime;

    public String getDayLabel() {
        return dayLabel;
    }

    public void setDayLabel(String dayLabel) {
        this.dayLabel = dayLabel;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
