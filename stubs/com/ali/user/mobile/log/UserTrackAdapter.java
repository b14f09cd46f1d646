package com.ali.user.mobile.log;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.Map;
import java.util.Properties;

/** Stand-in for the sign-in SDK's UserTrackAdapter: hands its events to the usage-tracking stand-in (UTAnalytics). */
public class UserTrackAdapter {

    public static void sendUT(String eventName) {
        sendUT("", eventName, null, null, null);
    }

    public static void sendUT(String eventName, Properties properties) {
        sendUT("", eventName, null, null, properties);
    }

    public static void sendUT(String page, String eventName, Properties properties) {
        sendUT(page, eventName, null, null, properties);
    }

    public static void sendUT(String page, String eventName, String arg1, Properties properties) {
        sendUT(page, eventName, arg1, null, properties);
    }

    public static void sendUT(String page, String eventName, String arg1, String arg2, Properties properties) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventName);
        builder.setEventPage(page);
        if (arg1 != null) {
            builder.setProperty("arg1", arg1);
        }
        if (arg2 != null) {
            builder.setProperty("arg2", arg2);
        }
        if (properties != null) {
            for (Map.Entry<Object, Object> e : properties.entrySet()) {
                builder.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    public static void sendControlUT(String page, String control) {
        UTAnalytics.getInstance().getDefaultTracker().send(new UTHitBuilders.UTControlHitBuilder(page, control).build());
    }
}
