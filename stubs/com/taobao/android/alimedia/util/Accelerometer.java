package com.taobao.android.alimedia.util;

import android.content.Context;

/** Stand-in for the video-effects library's accelerometer reader: no sensor is read here. */
public class Accelerometer {
    public Accelerometer(Context context) {
    }
}
