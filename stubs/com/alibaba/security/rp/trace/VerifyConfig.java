/** Stand-in for the identity-verification SDK's trace VerifyConfig: the page's and the SDK's trace events, sent as user-tracking custom events. */
package com.alibaba.security.rp.trace;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.Map;

public class VerifyConfig {
    private static final String PAGE = "RPSDK";

    /** A trace event raised by the verification web page. */
    public static void h5Trace(String pageName, String eventId, Map<String, String> params) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventId == null ? "h5Trace" : eventId);
        builder.setEventPage(pageName == null ? PAGE : pageName);
        if (params != null) {
            builder.setProperties(params);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /** A trace event of the SDK itself: its code, module, message, error code, detail and extra fields (nulls left out). */
    public static void sdkTrace(String eventCode, String module, String message, String errorCode, String detail,
            Map<String, String> extra) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventCode == null ? "sdkTrace" : eventCode);
        builder.setEventPage(PAGE);
        if (module != null) {
            builder.setProperty("module", module);
        }
        if (message != null) {
            builder.setProperty("message", message);
        }
        if (errorCode != null) {
            builder.setProperty("errorCode", errorCode);
        }
        if (detail != null) {
            builder.setProperty("detail", detail);
        }
        if (extra != null) {
            builder.setProperties(extra);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /** The liveness session's record: every entry of its Bundle, sent as one trace event. */
    public static void livenessTrace(Map trackInfo) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("livenessTrace");
        builder.setEventPage(PAGE);
        if (trackInfo != null) {
            for (Object key : trackInfo.keySet()) {
                builder.setProperty(String.valueOf(key), String.valueOf(trackInfo.get(key)));
            }
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
}
