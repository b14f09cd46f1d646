/*
 * Adapts WindVane's ILog logging interface onto TLog, so each log-level method passes its tag and
 * message to the matching TLog call. The constructor turns on TaoLog's log switch.
 * isLogLevelEnabled compares the level reported by AdapterForTLog with the level the caller asks
 * about.
 */
package com.taobao.homeai.browser.utils.log;

import android.taobao.windvane.util.TaoLog;
import android.taobao.windvane.util.log.ILog;

import com.taobao.tao.log.TLog;
import com.taobao.tlog.adapter.AdapterForTLog;

/**
 * 
 * TLog 封装成WindVane日志输出适配接口实现
 * 
 */
public class TLogImpl implements ILog {

  public TLogImpl() {
    TaoLog.setLogSwitcher(true);
  }

  @Override
  public void d(String tag, String msg) {
    // With a throwable, e forwards the throwable itself to TLog, while d, i, v and w append only
    // its message to the text after a newline, with no stack trace.
    TLog.logd(tag, msg);
  }

  @Override
  public void d(String tag, String msg, Throwable tr) {
    if (tr != null) {
      TLog.logd(tag, msg + "\n" + tr.getMessage());
    }
  }

  @Override
  public void e(String tag, String msg) {
    TLog.loge(tag, msg);
  }

  @Override
  public void e(String tag, String msg, Throwable tr) {
    TLog.loge(tag, msg, tr);
  }

  @Override
  public void i(String tag, String msg) {
    TLog.logi(tag, msg);
  }

  @Override
  public void i(String tag, String msg, Throwable tr) {
    if (tr != null) {
      TLog.logi(tag, msg + "\n" + tr.getMessage());
    }
  }

  @Override
  public void v(String tag, String msg) {
    // Verbose goes through logd, the same TLog call as d, so verbose and debug lines look the same
    // in TLog.
    TLog.logd(tag, msg);
  }

  @Override
  public void v(String tag, String msg, Throwable tr) {
    if (tr != null) {
      TLog.logd(tag, msg + "\n" + tr.getMessage());
    }
  }

  @Override
  public void w(String tag, String msg) {
    TLog.logw(tag, msg);
  }

  @Override
  public void w(String tag, String msg, Throwable tr) {
    if (tr != null) {
      TLog.logw(tag, msg + "\n" + tr.getMessage());
    }
  }

  @Override
  public boolean isLogLevelEnabled(int tlogOrDeviceLevel) {
    // Looks up the configured TLog level name in TaoLog.LogLevel to get a number. A request is
    // enabled when that number is at or below the asked level: for example, a mapped value of 3
    // enables a request for 3 or 5 but not for 2. An unknown or missing name gives false.
    String Level = AdapterForTLog.getLogLevel();
    if (Level != null && TaoLog.LogLevel != null
        && TaoLog.LogLevel.get(Level) != null) {
      return TaoLog.LogLevel.get(Level).intValue() <= tlogOrDeviceLevel;
    }
    return false;
  }
}
