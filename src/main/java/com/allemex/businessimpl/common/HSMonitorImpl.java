/*
 * Adapts the uploader's IUploaderMonitor callbacks to AppMonitor alarm reporting, passing every
 * argument unchanged to the matching AppMonitor.Alarm commitSuccess or commitFail overload. One
 * shared instance is created by the holder class on the first getInstance call, and the private
 * constructor prevents other instances.
 */
package com.allemex.businessimpl.common;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.uploader.interf.IUploaderMonitor;

public class HSMonitorImpl implements IUploaderMonitor {

    private HSMonitorImpl() {

    }

    public static HSMonitorImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static final HSMonitorImpl INSTANCE = new HSMonitorImpl();
    }

    @Override
    public void alarm_commitSuccess(String module, String monitorPoint) {
        AppMonitor.Alarm.commitSuccess(module, monitorPoint);
    }

    @Override
    public void alarm_commitSuccess(String module, String monitorPoint, String detail) {
        AppMonitor.Alarm.commitSuccess(module, monitorPoint, detail);
    }

    @Override
    public void alarm_commitFail(String module, String monitorPoint, String errorCode, String errorMessage) {
        AppMonitor.Alarm.commitFail(module, monitorPoint, errorCode, errorMessage);
    }

    @Override
    public void alarm_commitFail(String module, String monitorPoint, String errorCode, String errorMessage, String failDetail) {
        AppMonitor.Alarm.commitFail(module, monitorPoint, errorCode, errorMessage, failDetail);
    }
}
