/*
 * Both durations go through one show method. It drops null or empty text and builds the toast on
 * the application context from AppGlobals, so no activity is needed.
 */
package com.talvario.commonview.interf.impl;

import android.widget.Toast;

import com.talvario.appinfo.AppGlobals;
import com.talvario.commonview.interf.IToastKit;

/**
 * 系统Toast实现，empty text shows nothing
 * 需要先安装AppGlobals
 */
public class DefaultToastKit implements IToastKit {

    @Override
    public void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private void show(CharSequence text, int duration) {
        if (text == null || text.length() == 0) {
            return;
        }
        Toast.makeText(AppGlobals.getApplication(), text, duration).show();
    }
}
