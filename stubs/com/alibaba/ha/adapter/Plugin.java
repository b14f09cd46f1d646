package com.alibaba.ha.adapter;

/** Stand-in for the monitoring SDK's Plugin: the parts it can start. */
public enum Plugin {
    crashreporter, ut, tlog, telescope, onlineMonitor, apm
}
