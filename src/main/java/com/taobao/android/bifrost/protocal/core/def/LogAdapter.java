package com.taobao.android.bifrost.protocal.core.def;

import android.util.Log;

import com.taobao.android.bifrost.protocal.core.ILogAdapter;

/**
 * The log adapter used when the host registers none: writes to the Android log under the namespace.
 */
public class LogAdapter implements ILogAdapter {

    @Override
    public void d(String namespace, String text) {
        Log.d(namespace, String.valueOf(text));
    }

    @Override
    public void e(String namespace, String text) {
        Log.e(namespace, String.valueOf(text));
    }
}
