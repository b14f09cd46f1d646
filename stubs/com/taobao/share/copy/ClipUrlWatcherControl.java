/** Stand-in for the share SDK's clipboard watcher: it would follow the screen on top to read shared links from the clipboard; it follows none here. */
package com.taobao.share.copy;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ClipUrlWatcherControl {
    private static final ClipUrlWatcherControl INSTANCE = new ClipUrlWatcherControl();

    private final WeakReference<Activity> current = new WeakReference<>(null);

    public static ClipUrlWatcherControl l() { return INSTANCE; }

    /** The screen on top as the watcher knows it: none. */
    public WeakReference<Activity> h() { return current; }
}
