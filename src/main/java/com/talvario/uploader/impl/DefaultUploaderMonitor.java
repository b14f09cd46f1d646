/*
 * Provides an IUploaderMonitor that does nothing: each of the four commit callbacks has an empty
 * body, so all success and failure reports are dropped. Only one instance exists through
 * getInstance, and the private constructor blocks other creation.
 */
package com.talvario.uploader.impl;

import com.talvario.uploader.interf.IUploaderMonitor;

public class DefaultUploaderMonitor implements IUploaderMonitor {

    /**
     * INSTANCE is built once, when this holder class is first initialized, which the first
     * getInstance call triggers.
     */
    public static class InstanceHolder {
        public static final DefaultUploaderMonitor INSTANCE = new DefaultUploaderMonitor();
    }

    /**
     * static方法获取单例
     */
    public static DefaultUploaderMonitor getInstance() {
        return DefaultUploaderMonitor.InstanceHolder.INSTANCE;
    }

    private DefaultUploaderMonitor() {

    }

    @Override
    public void alarm_commitFail(String module, String monitorPoint, String errorCode, String errorMsg) {

    }

    @Override
    public void alarm_commitFail(String module, String monitorPoint, String arg, String errorCode, String errorMsg) {

    }

    @Override
    public void alarm_commitSuccess(String module, String monitorPoint) {

    }

    @Override
    public void alarm_commitSuccess(String module, String monitorPoint, String arg) {

    }
}
