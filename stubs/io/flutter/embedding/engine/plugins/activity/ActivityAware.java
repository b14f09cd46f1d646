/** Stand-in for the Flutter engine's ActivityAware: a plugin told of the activity it works for. */
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
    /** onAttachedToActivity */
    void a(ActivityPluginBinding binding);

    /** onDetachedFromActivityForConfigChanges */
    void d();

    /** onDetachedFromActivity */
    void e();

    /** onReattachedToActivityForConfigChanges */
    void k(ActivityPluginBinding binding);
}
