package com.jaldezo.zsxuebang.support;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class CommonUtilsTest {

    @Test
    public void aPickedDaySavedThroughParseTimestampIsShownAsThatDay() {
        long picked = 946728000L; // 2000-01-01 12:00 UTC
        long saved = Long.parseLong(CommonUtils.parseTimestamp(picked, "yyyyMMdd") + "");
        assertEquals(CommonUtils.formatTimestamp(picked, "yyyy-MM-dd"), CommonUtils.formatTimestamp(saved, "yyyy-MM-dd"));
    }

    @Test
    public void substringBetweenKeepsTheOutermostBracesSoTheTextParses() throws Exception {
        String elem = "V2TIMCustomElem--data:{\"extension\":{\"type\":\"course_change\"}}";
        JSONObject json = new JSONObject(CommonUtils.substringBetween(elem, "{", "}"));
        assertEquals("course_change", json.getJSONObject("extension").getString("type"));
        assertEquals("", CommonUtils.substringBetween("none", "{", "}"));
    }

    @Test
    public void chineseCharactersCountDouble() {
        assertEquals(12, CommonUtils.getStringWidth("张三abcdefgh"));
    }
}
