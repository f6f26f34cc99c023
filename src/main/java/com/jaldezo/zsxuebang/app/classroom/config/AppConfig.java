/*
 * Holds three public, mutable int settings, each with a fixed default.
 */
package com.jaldezo.zsxuebang.app.classroom.config;

public class AppConfig {

    public int primaryValue = 106;
    public int secondaryValue = 15;
    public int maxValue = 1000;
}
