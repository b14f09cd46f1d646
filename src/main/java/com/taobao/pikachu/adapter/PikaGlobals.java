/*
 * Static accessor that forwards to Globals.getApplication to hand out the running Application.
 */
package com.taobao.pikachu.adapter;

import android.app.Application;

import androidx.appcompat.taobao.util.Globals;

public class PikaGlobals {

    public static Application getApplication() {
        return Globals.getApplication();
    }

}
