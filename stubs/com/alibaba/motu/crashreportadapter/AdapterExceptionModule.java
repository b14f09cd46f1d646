package com.alibaba.motu.crashreportadapter;

import com.alibaba.motu.crashreportadapter.module.AdapterBaseModule;

import java.util.Map;

/** Stand-in for the crash report adapter's AdapterExceptionModule: one business exception to report. */
public class AdapterExceptionModule extends AdapterBaseModule {
    public String exceptionId;
    public String exceptionCode;
    public String exceptionDetail;
    public String exceptionVersion;
    public Throwable throwable;
    public Thread thread;
    public Map<String, Object> exceptionArgs;
}
