package com.alibaba.ariver.resource.api.extension;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.Extension;

import java.util.Map;

/**
 * Stand-in for the mini-app runtime's resource-response point: told when a page's resource
 * answers (url, status code, headers, time).
 */
public interface ResourceReceivedResponsePoint extends Extension {

    void onResourceResponse(Page page, String url, int statusCode, Map<String, String> headers, long timeStamp);
}
