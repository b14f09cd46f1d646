package com.alibaba.ariver.commonability.core.util;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the mini-app common abilities' monitor: an event (a) by its id gets the app id (b),
 * a result code (c) and named values (a), and is sent (d), which here writes it to the log.
 */
public class Monitor {

    public static Event a(String eventId) {
        return new Event(eventId);
    }

    public static class Event {

        private final String mEventId;
        private final Map<String, Object> mValues = new LinkedHashMap<>();
        private String mAppId;
        private int mResult;

        Event(String eventId) {
            mEventId = eventId;
        }

        public Event a(String key, Object value) {
            mValues.put(key, value);
            return this;
        }

        public Event b(String appId) {
            mAppId = appId;
            return this;
        }

        public Event c(int result) {
            mResult = result;
            return this;
        }

        public void d() {
            RVLogger.d("Monitor", mEventId + " app=" + mAppId + " result=" + mResult + " " + mValues);
        }
    }
}
