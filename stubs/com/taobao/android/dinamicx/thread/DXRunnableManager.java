/** Stand-in for the DinamicX renderer's DXRunnableManager: holds the one shared handler thread, started when first asked for. */
package com.taobao.android.dinamicx.thread;

import com.taobao.android.dinamicx.widget.recycler.expose.DXHandlerThread;

public class DXRunnableManager {
    private static DXHandlerThread handlerThread;

    public static synchronized DXHandlerThread getHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new DXHandlerThread("dx_handler_thread");
            handlerThread.start();
        }
        return handlerThread;
    }
}
