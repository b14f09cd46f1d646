package com.taobao.taopai.stage;

import android.graphics.Typeface;

/** Stand-in for the video SDK's typeface table: -1 is the default built-in typeface, -2 the monospace one; others are unknown (null). */
public class Typefaces {
    public static Typeface getBuiltin(int id) {
        switch (id) {
            case -1:
                return Typeface.DEFAULT;
            case -2:
                return Typeface.MONOSPACE;
            default:
                return null;
        }
    }
}
