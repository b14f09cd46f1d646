package com.taobao.monitor.common;

/** Stand-in for the page-load monitor's ProcedureConstants: switches the app's config sets. */
public class ProcedureConstants {
    public static boolean needProcedureParamMapCopy = false;
}
