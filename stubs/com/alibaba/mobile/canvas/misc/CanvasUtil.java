/** Stand-in for the canvas engine's CanvasUtil: lenient conversions of bridge values (numbers, booleans, text) with defaults. */
package com.alibaba.mobile.canvas.misc;

public class CanvasUtil {
    public static float toFloat(Object value, float def) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof String) {
            try {
                return Float.parseFloat(((String) value).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    public static boolean toBool(Object value, boolean def) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            if ("true".equalsIgnoreCase(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s)) {
                return false;
            }
        }
        return def;
    }

    /** The value as an int (fractions cut off); 0 when it is no number. */
    public static int toInteger(Object value) {
        return (int) toFloat(value, 0f);
    }

    /** True for a non-empty run of digits with at most one '.', optionally signed. */
    public static boolean isDigit(String value) {
        if (value == null) {
            return false;
        }
        return value.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)");
    }

    /** The value's text; "" for null. */
    public static String toStr(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** The call's parameters; the engine takes them as given. */
    public static Object[] parseParams(Object[] params, Object proxy, String... methodNames) {
        return params;
    }

    private static final android.os.Handler MAIN = new android.os.Handler(android.os.Looper.getMainLooper());

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** A new id for tracing one canvas. */
    public static String generateTraceId() {
        return java.util.UUID.randomUUID().toString();
    }

    /** Puts the value under the key unless the map already holds a non-empty text there. */
    public static void setMapStringValueIfUnset(java.util.Map<String, Object> map, String key, String value) {
        if (map == null) {
            return;
        }
        Object current = map.get(key);
        if (!(current instanceof String) || ((String) current).isEmpty()) {
            map.put(key, value);
        }
    }

    /** The map's value under the key as text; null when the map or the value is missing. */
    public static String getMapStringValue(java.util.Map<String, Object> map, String key) {
        if (map == null) {
            return null;
        }
        Object value = map.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** The map's value under the key as an int (numbers or numeric text); 0 otherwise. */
    public static int getMapIntValue(java.util.Map<String, Object> map, String key) {
        return map == null ? 0 : toInteger(map.get(key));
    }

    /** The map's value under the key as a boolean (true/false, as such or as text); def otherwise. */
    public static boolean getMapBooleanValue(java.util.Map<String, Object> map, String key, boolean def) {
        return map == null ? def : toBool(map.get(key), def);
    }

    /** The screen's density (device pixels per dp). */
    public static float queryDeviceDensity(android.content.Context context) {
        if (context == null) {
            return android.content.res.Resources.getSystem().getDisplayMetrics().density;
        }
        return context.getResources().getDisplayMetrics().density;
    }
}
