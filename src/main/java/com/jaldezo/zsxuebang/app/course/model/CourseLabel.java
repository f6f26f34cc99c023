/*
 * Bean for a course-list label's name and enabled flag; enabled starts as false.
 */
package com.jaldezo.zsxuebang.app.course.model;

/**
 * A label of the course list.
 */
public class CourseLabel {

    private String name;
    private boolean enabled;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
