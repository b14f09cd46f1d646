package com.taobao.gpuviewx;

import java.util.Arrays;

/** Stand-in for the GPU view library's log: lines go to android.util.Log under the given tag. */
public final class Log {
    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, Object msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    /** Logs a 4x4 matrix row by row. */
    public static void matrix4x4(float[] m) {
        for (int row = 0; row < 4 && m != null && m.length >= 16; row++) {
            android.util.Log.d("matrix4x4", Arrays.toString(Arrays.copyOfRange(m, row * 4, row * 4 + 4)));
        }
    }
}
