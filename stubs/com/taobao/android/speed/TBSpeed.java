package com.taobao.android.speed;

import android.content.Context;

/**
 * Stand-in for the speed-edition switches (TBSpeed): which features run in the app's fast
 * edition. This program ships no speed edition, so no feature is in it.
 */
public class TBSpeed {
    public static boolean isSpeedEdition(Context context, String feature) {
        return false;
    }
}
