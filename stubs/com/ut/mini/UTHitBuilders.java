package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the usage-tracking SDK's UTHitBuilders: build one tracking event as a field map (page, event id, arg1..3, properties). */
public class UTHitBuilders {
    public static final String FIELD_PAGE = "_field_page";
    public static final String FIELD_EVENT_ID = "_field_event_id";
    public static final String FIELD_ARG1 = "_field_arg1";
    public static final String FIELD_ARG2 = "_field_arg2";
    public static final String FIELD_ARG3 = "_field_arg3";
    public static final String FIELD_ARGS = "_field_args";

    public static class UTHitBuilder {
        protected final Map<String, String> fields = new HashMap<>();

        public UTHitBuilder setProperty(String key, String value) {
            if (key != null) {
                if (value == null) {
                    fields.remove(key);
                } else {
                    fields.put(key, value);
                }
            }
            return this;
        }

        public UTHitBuilder setProperties(Map<String, String> properties) {
            if (properties != null) {
                for (Map.Entry<String, String> e : properties.entrySet()) {
                    setProperty(e.getKey(), e.getValue());
                }
            }
            return this;
        }

        public String getProperty(String key) {
            return fields.get(key);
        }

        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }

    /** A custom event (event id 19999) named by its label. */
    public static class UTCustomHitBuilder extends UTHitBuilder {
        public UTCustomHitBuilder(String eventLabel) {
            setProperty(FIELD_EVENT_ID, "19999");
            setProperty(FIELD_ARG1, eventLabel);
        }

        public UTCustomHitBuilder setEventPage(String page) {
            setProperty(FIELD_PAGE, page);
            return this;
        }

        public UTCustomHitBuilder setDurationOnEvent(long duration) {
            setProperty(FIELD_ARG3, String.valueOf(duration));
            return this;
        }
    }

    /** A control click (event id 2101) on a page. */
    public static class UTControlHitBuilder extends UTHitBuilder {
        public UTControlHitBuilder(String page, String controlName) {
            setProperty(FIELD_EVENT_ID, "2101");
            setProperty(FIELD_PAGE, page);
            setProperty(FIELD_ARG1, page == null ? controlName : page + "_" + controlName);
        }

        public UTControlHitBuilder(String controlName) {
            this(null, controlName);
        }
    }
}
