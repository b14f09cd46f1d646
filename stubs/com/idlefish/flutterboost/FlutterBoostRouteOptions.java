/** Stand-in for the FlutterBoost container's FlutterBoostRouteOptions: a route a page asks for (page name, arguments, request code, opaque or not, unique id). */
package com.idlefish.flutterboost;

import java.util.Map;

public class FlutterBoostRouteOptions {
    private final String pageName;
    private final Map<String, Object> arguments;
    private final int requestCode;
    private final boolean opaque;
    private final String uniqueId;

    public FlutterBoostRouteOptions(String pageName, Map<String, Object> arguments, int requestCode, boolean opaque, String uniqueId) {
        this.pageName = pageName;
        this.arguments = arguments;
        this.requestCode = requestCode;
        this.opaque = opaque;
        this.uniqueId = uniqueId;
    }

    /** arguments */
    public Map<String, Object> a() {
        return arguments;
    }

    /** opaque */
    public boolean b() {
        return opaque;
    }

    /** pageName */
    public String c() {
        return pageName;
    }

    /** requestCode */
    public int d() {
        return requestCode;
    }

    /** uniqueId */
    public String e() {
        return uniqueId;
    }
}
