package com.taobao.taopai.business.util;

import android.os.Build;

/** Stand-in for the video SDK's TaoPaiUtil: whether the device can record and edit video (0) or not (1: the system is older than the media codec surface input). */
public class TaoPaiUtil {
    private TaoPaiUtil() {
    }

    public static int isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? 0 : 1;
    }
}
