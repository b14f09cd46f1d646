package com.taobao.android.tlog.message;

/** Stand-in for the logging SDK's remote command channel: there is no log server to take commands from. */
public class TLogMessage {
}
