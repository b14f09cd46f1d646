package com.alibaba.triver.kit.api;

/**
 * Stand-in for the mini-app container's view of a running mini-app: its id, name, version,
 * start url, type, logo, template and sub-business type.
 */
public interface TinyApp {

    String getAppId();

    String getAppName();

    String getAppVersion();

    String getStartUrl();

    String getAppType();

    String getLogo();

    String getTemplateId();

    String getSubBizType();
}
