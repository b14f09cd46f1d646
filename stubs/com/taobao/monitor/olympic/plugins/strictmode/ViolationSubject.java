package com.taobao.monitor.olympic.plugins.strictmode;

import android.os.Handler;

import com.taobao.monitor.olympic.sender.TBSender;

/** Stand-in for the strict-mode monitor's ViolationSubject (short names): c() the instance, f(handler) where reports run, g(sender) who gets them; report sends one. */
public class ViolationSubject {
    private static final ViolationSubject INSTANCE = new ViolationSubject();
    private volatile Handler handler;
    private volatile TBSender sender;

    public static ViolationSubject c() {
        return INSTANCE;
    }

    public void f(Handler h) {
        handler = h;
    }

    public void g(TBSender s) {
        sender = s;
    }

    public void report(final String type, final String detail) {
        final TBSender s = sender;
        if (s == null) {
            return;
        }
        Handler h = handler;
        if (h != null) {
            h.post(() -> s.send(type, detail));
        } else {
            s.send(type, detail);
        }
    }
}
