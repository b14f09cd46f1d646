/** Stand-in for the Flutter engine's MethodCall: a method name with its arguments (a map, or one value). */
package io.flutter.plugin.common;

import java.util.Map;

public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T arguments() {
        return (T) arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments instanceof Map) return (T) ((Map<?, ?>) arguments).get(key);
        if (arguments instanceof org.json.JSONObject) return (T) ((org.json.JSONObject) arguments).opt(key);
        if (arguments == null) return null;
        throw new ClassCastException("arguments are not a map");
    }

    /**
     * Arguments that are neither null, a map nor a JSONObject give false in this stub, unlike
     * Flutter, which throws ClassCastException.
     */
    public boolean hasArgument(String key) {
        if (arguments instanceof Map) return ((Map<?, ?>) arguments).containsKey(key);
        if (arguments instanceof org.json.JSONObject) return ((org.json.JSONObject) arguments).has(key);
        return false;
    }
}
