/** Stand-in for the Flutter engine's PlatformPlugin: the system UI side of a Flutter page (nothing to do without Dart). */
package io.flutter.plugin.platform;

import android.app.Activity;

public class PlatformPlugin {
    private final Activity activity;

    public PlatformPlugin(Activity activity, Object platformChannel) {
        this.activity = activity;
    }

    public void destroy() {
    }
}
