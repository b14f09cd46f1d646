/*
 * Every public call ends at the default tracker. Ext's positional events go through send, where
 * str turns up to three arguments into strings and keeps null as null. Control clicks, page moves
 * and page properties call the tracker directly. kvs splits each "k=v" at its first '=' and trims
 * both sides; a string with no '=', or one that starts with '=', is kept whole as a key with an
 * empty value. Adv's pending values live in one static map that is read and written under the Adv
 * class lock.
 */
package com.taobao.statistic;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the older usage-tracking SDK's TBS: turns each call into an event of the
 * usage-tracking stand-in (UTAnalytics' default tracker), where it is kept; nothing is uploaded.
 * Extra "k=v" strings become event properties.
 */
public class TBS {

    static Map<String, String> kvs(String... kvs) {
        Map<String, String> map = new HashMap<>();
        if (kvs != null) {
            for (String kv : kvs) {
                if (kv == null) {
                    continue;
                }
                int eq = kv.indexOf('=');
                if (eq > 0) {
                    map.put(kv.substring(0, eq).trim(), kv.substring(eq + 1).trim());
                } else {
                    map.put(kv, "");
                }
            }
        }
        return map;
    }

    static Map<String, String> props(Properties properties) {
        Map<String, String> map = new HashMap<>();
        if (properties != null) {
            for (String name : properties.stringPropertyNames()) {
                map.put(name, properties.getProperty(name));
            }
        }
        return map;
    }

    static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    static void send(String page, int eventId, Object arg1, Object arg2, Object arg3, Map<String, String> args) {
        UTAnalytics.getInstance().getDefaultTracker().send(
                new UTOriginalCustomHitBuilder(page, eventId, str(arg1), str(arg2), str(arg3), args).build());
    }

    public static class Ext {
        public static void commitEvent(String eventName, Properties properties) {
            UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventName);
            builder.setProperties(props(properties));
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        }

        public static void commitEvent(String page, int eventId, Object arg1) {
            send(page, eventId, arg1, null, null, null);
        }

        public static void commitEvent(String page, int eventId, Object arg1, Object arg2) {
            send(page, eventId, arg1, arg2, null, null);
        }

        public static void commitEvent(String page, int eventId, Object arg1, Object arg2, Object arg3, String... args) {
            send(page, eventId, arg1, arg2, arg3, kvs(args));
        }

        public static void commitEvent(int eventId, Object arg1, Object arg2, Object arg3, String... args) {
            send(null, eventId, arg1, arg2, arg3, kvs(args));
        }
    }

    public static class Adv {
        private static final Map<String, String> pendingKvs = new HashMap<>();

        public static void ctrlClicked(CT type, String control, String... args) {
            ctrlClicked(null, type, control, args);
        }

        public static void ctrlClicked(String page, CT type, String control, String... args) {
            String name = (type == null ? "" : type.name() + "-") + control;
            UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(page, name);
            builder.setProperties(kvs(args));
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        }

        public static void ctrlClickedOnPage(String page, CT type, String control, String... args) {
            ctrlClicked(page, type, control, args);
        }

        /** Values put here are added to the page named in keepKvs. */
        public static synchronized void putKvs(String key, Object value) {
            if (key != null) {
                pendingKvs.put(key, str(value));
            }
        }

        public static void keepKvs(String page, String key) {
            String value;
            synchronized (Adv.class) {
                value = pendingKvs.get(key);
            }
            if (value != null) {
                Map<String, String> p = new HashMap<>();
                p.put(key, value);
                UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(page, p);
            }
        }
    }

    public static class Page {
        public static void ctrlClicked(CT type, String control) {
            Adv.ctrlClicked(type, control);
        }

        public static void enter(String page) {
            UTAnalytics.getInstance().getDefaultTracker().pageAppear(page, page);
        }

        public static void leave(String page) {
            UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(page);
        }

        public static void destroy(String page) {
            UTAnalytics.getInstance().getDefaultTracker().skipPage(page);
        }
    }

    public static class EasyTrace {
        public static void updateEasyTraceActivityProperties(Object activity, Properties properties) {
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(activity, props(properties));
        }
    }
}
