/*
 * Builds a parameter map for an analytics event and passes it, with the event name, to the shared
 * AnalyticsUtils instance. The lifecycle and onEvent methods have empty bodies.
 */
package com.valrinor.talvario.helpers;

import android.content.Context;
import android.text.TextUtils;

import com.allemex.businessimpl.track.firebase.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class DataAnalyticsHelper {
    public DataAnalyticsHelper() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String id) {
    }

    public static void onEvent(Context context, String id, String type) {
    }

    /**
     * A null or empty paramName leaves the map empty, so the event is sent with no parameters
     * rather than under a blank key. A null paramValue is still stored, because HashMap accepts
     * null values.
     */
    public static void trackEvent(String eventName, String paramName, String paramValue) {
        Map<String, String> eventParam = new HashMap();
        if (!TextUtils.isEmpty(paramName)) {
            eventParam.put(paramName, paramValue);
        }

        AnalyticsUtils.getInstance().trackFirebaseEvent("", eventName, eventParam);
    }

    /**
     * Names and values are paired by position, so paramValue must be non-null and have at least as
     * many entries as paramName. A null paramName sends a null map, while an empty array sends an
     * empty map. A duplicate name keeps the value that comes last.
     */
    public static void trackEvent(String eventName, String[] paramName, String[] paramValue) {
        Map<String, String> eventParam = null;
        if (paramName != null) {
            eventParam = new HashMap(paramName.length);
            if (paramName.length > 0) {
                int i = 0;

                for (String param : paramName) {
                    eventParam.put(param, paramValue[i]);
                    ++i;
                }
            }
        }

        AnalyticsUtils.getInstance().trackFirebaseEvent("v1", eventName, eventParam);
    }
}
