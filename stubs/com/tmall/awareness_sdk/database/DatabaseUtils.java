/** Stand-in for the awareness SDK's DatabaseUtils: the provider's authority and the URIs of its tables (collected data, and the collector/executor/trigger class registries). */
package com.tmall.awareness_sdk.database;

import android.net.Uri;

public class DatabaseUtils {
    public static final String AUTHORITY = "com.tmall.awareness_sdk.provider";

    /** Collected data: name, value, period, modified (ms). */
    public static final class BaseAwarenessColumns {
        public static final String TABLE = "awareness";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);
    }

    /** Collector classes by name: name, clzName. */
    public static final class CollectorColumns {
        public static final String TABLE = "collector";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);
    }

    /** Executor classes by name: name, clzName. */
    public static final class ExecutorColumns {
        public static final String TABLE = "executor";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);
    }

    /** Trigger classes by name: name, clzName. */
    public static final class TriggerColumns {
        public static final String TABLE = "trigger";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);
    }
}
