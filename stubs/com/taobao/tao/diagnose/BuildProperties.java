/**
 * Stand-in for the diagnosis library's BuildProperties: the device's system build properties
 * (read through android.os.SystemProperties; an unreadable or unset property counts as absent).
 */
package com.taobao.tao.diagnose;

import java.lang.reflect.Method;

public class BuildProperties {
    private static final BuildProperties INSTANCE = new BuildProperties();

    public static BuildProperties getInstance() {
        return INSTANCE;
    }

    private String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public boolean containProperty(String key) {
        return !get(key).isEmpty();
    }

    public boolean checkPropertyEqual(String key, String value) {
        return get(key).equals(value);
    }

    public boolean checkPropertyContain(String key, String part) {
        String value = get(key);
        return !value.isEmpty() && value.contains(part);
    }
}
