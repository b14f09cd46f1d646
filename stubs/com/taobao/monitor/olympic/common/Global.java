package com.taobao.monitor.olympic.common;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/** Stand-in for the strict-mode monitor's Global (short names): e() the instance, f(context) sets the app context, c() its background handler. */
public class Global {
    private static final Global INSTANCE = new Global();
    private volatile Context context;
    private Handler handler;

    public static Global e() {
        return INSTANCE;
    }

    public void f(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public Context a() {
        return context;
    }

    public synchronized Handler c() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("olympic");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
