package com.alibaba.motu.crashreporter;

/** Stand-in for the crash reporter's ReporterConfigure: the reporter's switches (kept; only the debug switch has an effect here). */
public class ReporterConfigure {
    public boolean enableDebug;
    public boolean enableDumpSysLog;
    public boolean enableDumpRadioLog;
    public boolean enableDumpEventsLog;
    public boolean enableCatchANRException;
    public boolean enableANRMainThreadOnly;
    public boolean enableDumpAllThread;
    public boolean enableDeduplication;

    public void setEnableDebug(boolean v) {
        enableDebug = v;
    }

    public void setEnableDumpSysLog(boolean v) {
        enableDumpSysLog = v;
    }

    public void setEnableDumpRadioLog(boolean v) {
        enableDumpRadioLog = v;
    }

    public void setEnableDumpEventsLog(boolean v) {
        enableDumpEventsLog = v;
    }

    public void setEnableCatchANRException(boolean v) {
        enableCatchANRException = v;
    }

    public void setEnableANRMainThreadOnly(boolean v) {
        enableANRMainThreadOnly = v;
    }

    public void setEnableDumpAllThread(boolean v) {
        enableDumpAllThread = v;
    }
}
