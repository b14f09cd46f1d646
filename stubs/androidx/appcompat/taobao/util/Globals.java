/**
 * Stand-in for the host app framework's Globals of its compat package: the application object,
 * the same one com.taobao.tao.Globals keeps.
 */
package androidx.appcompat.taobao.util;

import android.app.Application;

public class Globals {
    public static Application getApplication() {
        return com.taobao.tao.Globals.getApplication();
    }
}
