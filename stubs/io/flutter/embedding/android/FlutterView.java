/** Stand-in for the Flutter engine's FlutterView: the (empty) view a Flutter page draws in. */
package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterView extends FrameLayout {
    private FlutterEngine engine;

    public FlutterView(Context context) {
        super(context);
    }

    public FlutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only records the engine here; unlike Flutter's view, no rendering surface or input is hooked
     * up.
     */
    public void attachToFlutterEngine(FlutterEngine engine) {
        this.engine = engine;
    }

    public void detachFromFlutterEngine() {
        this.engine = null;
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return engine;
    }
}
