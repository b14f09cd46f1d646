package com.alibaba.triver.kit.api.monitor;

import java.util.Map;

/**
 * Stand-in for the mini-app container's error report: its type, code, message and extra
 * parameters.
 */
public class ErrReportBean {

    public String errorType;
    public String errorCode;
    public String errorMsg;
    public Map<String, String> extParams;
}
