package com.taobao.tlog.remote;

/** Stand-in for the logging SDK's remote diagnosis: there is no diagnosis server. */
public class TLogDiagnose {
    public static void init() {
    }
}
