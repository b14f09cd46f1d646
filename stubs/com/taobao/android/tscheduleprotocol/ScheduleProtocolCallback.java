package com.taobao.android.tscheduleprotocol;

/**
 * Stand-in for the scheduling SDK's callback of a scheduled preload: its caller overrides the
 * steps it wants to hear about; none is told here.
 */
public interface ScheduleProtocolCallback {
}
