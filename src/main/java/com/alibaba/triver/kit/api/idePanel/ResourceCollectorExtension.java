/*
 * Measures resource loads by storing each request's start time under its URL and, when the
 * matching response arrives, removing it and passing both times to the resource report. A response
 * with no recorded start reports 0 as the request time. Because entries are keyed only by URL, a
 * second request for the same URL replaces the first one's time, and finalizing clears whatever
 * remains.
 */
package com.alibaba.triver.kit.api.idePanel;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.extension.ResourcePerceptionRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourcePerceptionResponsePoint;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceCollectorExtension implements ResourcePerceptionResponsePoint, ResourcePerceptionRequestPoint {

    private static final String LOG_TAG = "ResourceCollectorExtension";
    private Map<String, Long> requestStartTimes = new ConcurrentHashMap<>();

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {
        requestStartTimes.clear();
    }

    @Override
    public void onResourceResponse(String url, int statusCode, String mime, Map<String, String> header, long time, long size) {
        RVLogger.d(LOG_TAG, "onResourceResponse: " + url + " statusCode: " + statusCode);
        // Removing the entry keeps the map from growing across requests, and a missing entry is
        // reported as 0.
        Long startTime = requestStartTimes.remove(url);
        IDEPanelUtils.reportResource(url, statusCode, startTime == null ? 0 : startTime, time, size);
    }

    @Override
    public void onResourceRequest(String url, String mime, Map<String, String> header, long time) {
        RVLogger.d(LOG_TAG, "onResourceRequest: " + url);
        // Empty URLs are not stored, and the resource report ignores them as well.
        if (!TextUtils.isEmpty(url)) {
            requestStartTimes.put(url, time);
        }
    }
}
