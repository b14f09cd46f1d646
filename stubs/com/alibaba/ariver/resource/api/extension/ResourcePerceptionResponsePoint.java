package com.alibaba.ariver.resource.api.extension;

import com.alibaba.ariver.kernel.api.extension.Extension;

import java.util.Map;

/**
 * Stand-in for the mini-app runtime's resource-response perception point: told when a resource
 * answers (url, status code, mime type, headers, time, size).
 */
public interface ResourcePerceptionResponsePoint extends Extension {

    void onResourceResponse(String url, int statusCode, String mime, Map<String, String> header, long time, long size);
}
