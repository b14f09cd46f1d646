/*
 * Stores and reads boolean flags in the private preferences file "pre_default_taopai". Writes go
 * through apply, so the in-memory value changes at once and the disk write happens asynchronously.
 */
package com.taobao.taopai.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class TPSharedPreferenceUtil {
    public static void saveBoolean2Sp(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("pre_default_taopai", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBooleanFromSp(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences("pre_default_taopai", Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }
}
