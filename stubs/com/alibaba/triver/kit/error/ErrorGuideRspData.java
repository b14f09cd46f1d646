package com.alibaba.triver.kit.error;

/**
 * Stand-in for the mini-app container's error-page guide: the action kind ("1" shows the guide),
 * the texts of the error and the redirect button's name and url.
 */
public class ErrorGuideRspData {

    public String actionType;
    public String errorInfo;
    public String subErrorInfo;
    public String buttonName;
    public String buttonUrl;
}
