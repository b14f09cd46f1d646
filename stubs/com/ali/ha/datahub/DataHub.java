package com.ali.ha.datahub;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the monitoring data hub: keeps the last values published under each name (read back with get); nothing is uploaded. */
public class DataHub {
    private static final DataHub INSTANCE = new DataHub();
    private final Map<String, Map<String, String>> published = new HashMap<>();

    /** Short name of the instance getter. */
    public static DataHub a() {
        return INSTANCE;
    }

    /** Short name of publish: the values under a business name. */
    public synchronized void f(String name, Map<String, String> values) {
        if (name != null) {
            published.put(name, values == null ? new HashMap<>() : new HashMap<>(values));
        }
    }

    public synchronized Map<String, String> get(String name) {
        Map<String, String> values = published.get(name);
        return values == null ? null : new HashMap<>(values);
    }
}
