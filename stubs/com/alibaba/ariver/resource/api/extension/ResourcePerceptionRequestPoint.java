package com.alibaba.ariver.resource.api.extension;

import com.alibaba.ariver.kernel.api.extension.Extension;

import java.util.Map;

/**
 * Stand-in for the mini-app runtime's resource-request perception point: told when a resource is
 * requested (url, mime type, headers, time).
 */
public interface ResourcePerceptionRequestPoint extends Extension {

    void onResourceRequest(String url, String mime, Map<String, String> header, long time);
}
