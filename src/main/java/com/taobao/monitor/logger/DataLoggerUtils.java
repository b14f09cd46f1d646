/*
 * Static hook forwarding log calls to one replaceable IDataLogger; with none set, calls are
 * dropped.
 */
package com.taobao.monitor.logger;

public class DataLoggerUtils {

    private static IDataLogger logger;

    public static void log(String tag,Object... args){
        // Reads the field once so a concurrent setLogger(null) cannot clear it between the check
        // and the call.
        IDataLogger current = logger;
        if(current != null){
            current.log(tag,args);
        }
    }

    public static void setLogger(IDataLogger log){
        logger = log;
    }

}
