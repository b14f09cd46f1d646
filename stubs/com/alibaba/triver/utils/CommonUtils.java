package com.alibaba.triver.utils;

/**
 * Stand-in for the mini-app container's common helpers: the device grades a device-info proxy
 * answers with (by ordinal).
 */
public class CommonUtils {

    public enum DeviceLevel {
        Level0, Level1, Level2, Level3, Level4, Level5, UNKNOWN
    }
}
