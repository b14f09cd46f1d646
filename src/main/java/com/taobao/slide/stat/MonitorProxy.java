/*
 * Holds one process-wide statistics sink in a volatile static field so any thread can log through
 * it. Installing a sink wraps it in SafeBizStat, which forwards a call only when the wrapped sink
 * is non-null.
 */
package com.taobao.slide.stat;

/**
 * 监控代理，让外部可设置delegate执行真正的log操作
 */
public class MonitorProxy {

    private volatile static IBizStat delegate;

    /**
     * Returns null until setDelegate runs, and afterwards returns the wrapper rather than the
     * object passed in.
     */
    public static IBizStat getDelegate() {
        return delegate;
    }

    public static void setDelegate(IBizStat bizStat) {
        // Passing null still installs a wrapper, and that wrapper silently drops every call.
        delegate = new SafeBizStat(bizStat);
    }

    static class SafeBizStat implements IBizStat {

        IBizStat delegate = null;

        public SafeBizStat(IBizStat delegate) {
            this.delegate = delegate;
        }

        @Override
        public void logStat(BizStatData data) {
            IBizStat delegate = this.delegate;
            if(delegate != null) delegate.logStat(data);
        }

        @Override
        public void logEvent(BizStatData data) {
            IBizStat delegate = this.delegate;
            if(delegate != null) delegate.logEvent(data);
        }
    }

}
