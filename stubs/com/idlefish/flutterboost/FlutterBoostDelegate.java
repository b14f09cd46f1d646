/** Stand-in for the FlutterBoost container's FlutterBoostDelegate: opens the native (a) and Flutter (b) pages that a route asks for. */
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    /** pushNativeRoute */
    void a(FlutterBoostRouteOptions options);

    /** pushFlutterRoute */
    void b(FlutterBoostRouteOptions options);
}
