package com.ali.ha.datahub;

/** Stand-in for the monitoring data hub's constants. */
public class DataHubConstants {
    public static boolean needProcedureParamMapCopy = false;
}
