package com.alibaba.ariver.tools.core.permission;

/**
 * Stand-in for the mini-app debugging tools' channel: how the tools were started (a scan on the
 * home screen, a scan by the assistant, another tool, or not known).
 */
public enum RVToolsChannel {
    ALIPAY_HOME_SCAN,
    ASSISTANT_SCAN,
    START_BY_OTHER_TOOLS,
    UNKNOWN
}
