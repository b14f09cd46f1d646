package com.alibaba.ariver.resource.api.extension;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

import java.util.Map;

/**
 * Stand-in for the mini-app runtime's resource-request point: told when a page requests a
 * resource (url, method, headers, time).
 */
public interface ResourceInterceptRequestPoint extends Extension {

    void shouldInterceptRequest(Page page, String url, String method, Map<String, String> headers, long timeStamp);
}
