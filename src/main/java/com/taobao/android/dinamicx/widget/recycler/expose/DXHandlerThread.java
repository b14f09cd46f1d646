/*
 * Runs a HandlerThread's looper. When crash catching is enabled in the config, any Throwable that
 * escapes the loop is logged, reported and recorded in a flag instead of propagating out of run.
 */
package com.taobao.android.dinamicx.widget.recycler.expose;

import android.os.HandlerThread;

import com.taobao.android.dinamicx.config.DXConfigCenter;
import com.taobao.android.dinamicx.exception.DXExceptionUtil;
import com.taobao.android.dinamicx.monitor.DXAppMonitor;

public class DXHandlerThread extends HandlerThread {

    /**
     * volatile because this thread writes it and other threads read it; ExposeHelper.start refuses
     * to start once it is true.
     */
    private volatile boolean nativeCrashed = false;

    public DXHandlerThread(String name) {
        super(name);
    }

    public boolean getNativeCrashed() {
        return nativeCrashed;
    }

    @Override
    public void run() {
        if (DXConfigCenter.isHandlerThreadCrashCatchEnabled()) {
            try {
                super.run();
            } catch (Throwable e) {
                DXExceptionUtil.printStackTrace(e);
                DXAppMonitor.trackError("DinamicX", null, "native", "native_crash", 210005, DXExceptionUtil.getStackTrace(e));
                nativeCrashed = true;
            }
        } else {
            super.run();
        }
    }
}
