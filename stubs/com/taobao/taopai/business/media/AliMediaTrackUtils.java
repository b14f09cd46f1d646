package com.taobao.taopai.business.media;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.Map;

/** Stand-in for the video SDK's tracking helper: exposures, clicks and custom events go to the analytics SDK's default tracker. */
public class AliMediaTrackUtils {
    public static void exposureTrack(String page, String name, Map<String, String> args) {
        UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(name)
                .setEventPage(page)
                .setProperty(UTHitBuilders.FIELD_EVENT_ID, "2201");
        send(builder, args);
    }

    public static void clickTrack(String page, String name, Map<String, String> args) {
        send(new UTHitBuilders.UTControlHitBuilder(page, name), args);
    }

    public static void commitEvent(String page, int eventId, String arg1, String... args) {
        UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTHitBuilder()
                .setProperty(UTHitBuilders.FIELD_PAGE, page)
                .setProperty(UTHitBuilders.FIELD_EVENT_ID, String.valueOf(eventId))
                .setProperty(UTHitBuilders.FIELD_ARG1, arg1)
                .setProperty(UTHitBuilders.FIELD_ARGS, String.join(",", args));
        send(builder, null);
    }

    private static void send(UTHitBuilders.UTHitBuilder builder, Map<String, String> args) {
        if (args != null) {
            builder.setProperties(args);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
}
