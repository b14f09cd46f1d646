/*
 * Pooled trace record: callers get instances through the obtain overloads, which all end in the
 * six-argument one, and hand them back with recycle. Reuse goes through a singly linked free list
 * headed by sPool, capped at 10 entries and guarded by poolLock. obtain stores times as offsets
 * from the reporter's startup base time and prefixes the name with the client type when one is
 * given. toString renders a record as one comma-separated line with the detail URL-encoded last.
 */
package com.alibaba.ariver.tracedebug.bean;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.core.TraceDebugEngine;

import java.net.URLEncoder;

public class TraceDataBean {
    /**
     * Guards sPool, poolSize and the next links of pooled beans; obtain and recycle both take it.
     */
    private static final Object poolLock;
    private static int poolSize;
    private static TraceDataBean sPool;
    private String category;
    private String detail;
    private long endTime;
    /**
     * Set to 1 by recycle and back to 0 by obtain; recycle uses it to skip a bean it has already
     * handled.
     */
    private int flags;
    private TraceDataBean next;
    private String name;
    private long startTime;

    static {
        poolLock = new Object();
    }

    private TraceDataBean(String clientType, String name, String category, long startTime,
                          long endTime,
                          String detail) {
        if (TextUtils.isEmpty(clientType)) {
            this.name = name;
        } else {
            // A non-empty client type is joined with an underscore, so client type "A" and name
            // "load" give "A_load".
            this.name = String.format("%s_%s", clientType, name);
        }
        this.category = category;
        this.startTime = startTime;
        this.endTime = endTime;
        this.detail = detail;
    }

    private String encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            return URLEncoder.encode(new String(str.getBytes(), "UTF-8"));
        } catch (Exception e) {
            RVLogger.e(e.toString());
            return "";
        }
    }

    public static TraceDataBean obtain(String name, String category, long time, String detail) {
        return obtain(RVProxy.get(TraceDebugEngine.class).getClientType(), name, category, time,
                time, detail);
    }

    public int getFlags() {
        return this.flags;
    }

    public void recycle() {
        // The flag check keeps a bean from being linked into the free list twice. The flag is set
        // even when the pool already holds 10 and the bean is simply dropped.
        if (this.flags != 1) {
            this.flags = 1;
            synchronized (poolLock) {
                if (poolSize < 10) {
                    this.next = sPool;
                    sPool = this;
                    poolSize++;
                }
            }
        }
    }

    public String toString() {
        return this.name + "," + this.category + "," + this.startTime + "," + this.endTime + "," +
                encode(this.detail);
    }

    public static TraceDataBean obtain(String name, String category, long startTime, long endTime, String detail) {
        return obtain(RVProxy.get(TraceDebugEngine.class).getClientType(), name, category, startTime, endTime, detail);

    }

    public static TraceDataBean obtain(String clientType, String name, String category,
                                       long time, String detail) {
        // Single-time variant: start and end are the same instant, so the stored span is zero.
        return obtain(clientType, name, category, time, time, detail);
    }

    public static TraceDataBean obtain(String clientType, String name, String category,
                                       long startTime,
                                       long endTime,
                                       String detail) {
        // Times become offsets from the startup base time: base 1000 and startTime 1500 store 500.
        // This runs outside the lock.
        long baseTime =
                RVProxy.get(TraceDebugEngine.class).getReporter().getAppxStartupBaseTime();
        long startTimeVal = startTime - baseTime;
        long endTimeVal = endTime - baseTime;
        synchronized (poolLock) {
            if (sPool != null) {
                TraceDataBean bean = sPool;
                sPool = sPool.next;
                // Unlinks the bean so that, while in use, it holds no reference into the free
                // list.
                bean.next = null;
                bean.flags = 0;
                if (TextUtils.isEmpty(clientType)) {
                    bean.name = name;
                } else {
                    bean.name = String.format("%s_%s", clientType, name);
                }
                bean.category = category;
                bean.startTime = startTimeVal;
                bean.endTime = endTimeVal;
                bean.detail = detail;
                poolSize--;
                return bean;
            }
        }
        // Empty pool: the new bean receives the already offset times, so the constructor does no
        // subtraction of its own.
        return new TraceDataBean(clientType, name, category, startTimeVal, endTimeVal, detail);
    }
}
