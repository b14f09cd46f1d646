/*
 * Sink for tagged log entries with any number of arguments, called by DataLoggerUtils.
 */
package com.taobao.monitor.logger;

public interface IDataLogger {

    void log(String tag,Object... args);

}
