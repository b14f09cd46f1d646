package com.alibaba.ha.bizerrorreporter.module;

/** Stand-in for the monitoring SDK's BizErrorModule: one business error to report. */
public class BizErrorModule {
    public String businessType;
    public AggregationType aggregationType;
    public String exceptionCode;
    public String exceptionDetail;
    public Thread thread;
    public Throwable throwable;
}
