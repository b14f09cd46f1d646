/** Stand-in for the host app framework's SystemBarDecorator: a plain stand-in with the members its callers use. */
package com.taobao.tao.util;

public class SystemBarDecorator {
    private final Object mHost;

    public SystemBarDecorator(Object a0) {
        mHost = a0;
    }

    public void enableFitsWindowsOnRoot(boolean a0) { }

    public void enableImmersiveStatusBar() { }

    public int getType() { return 0; }

    /** Lets the activity draw under a transparent status bar, with dark status bar text when darkText is set. */
    public void enableImmersiveStatusBar(boolean darkText) {
        if (!(mHost instanceof android.app.Activity)) {
            return;
        }
        android.view.Window window = ((android.app.Activity) mHost).getWindow();
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        android.view.View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        flags = darkText ? flags | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** The status bar's height in pixels, as the system's resources give it (0 when they don't). */
    public static int getStatusBarHeight(android.content.Context context) {
        android.content.res.Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
