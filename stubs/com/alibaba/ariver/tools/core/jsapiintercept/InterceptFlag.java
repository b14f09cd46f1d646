package com.alibaba.ariver.tools.core.jsapiintercept;

/**
 * Stand-in for the mini-app debugging tools' intercept flag: which tool took over a bridge
 * callback.
 */
public enum InterceptFlag {
    NONE,
    HANDLE_BY_INJECT_TEST,
    HANDLE_BY_JS_ERROR
}
