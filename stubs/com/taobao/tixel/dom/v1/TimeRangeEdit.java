package com.taobao.tixel.dom.v1;

/** Stand-in for the video document model's TimeRangeEdit: a timing change that keeps the span from rangeStart to rangeEnd (seconds). */
public interface TimeRangeEdit extends TimeEdit {
    float getRangeStart();

    void setRangeStart(float rangeStart);

    float getRangeEnd();

    void setRangeEnd(float rangeEnd);
}
