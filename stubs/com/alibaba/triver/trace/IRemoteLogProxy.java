package com.alibaba.triver.trace;

/**
 * Stand-in for the mini-app container's remote-log proxy: the levels a remote log line has.
 */
public interface IRemoteLogProxy {

    enum LogLevel {
        Verbose, Info, Debug, Warn, Error
    }
}
