/** Stand-in for the host app framework's SystemBarDecorator: a plain stand-in with the members its callers use. */
package com.taobao.tao.util;

public class SystemBarDecorator {
    public SystemBarDecorator(Object a0) {
    }

    public void enableFitsWindowsOnRoot(boolean a0) { }

    public void enableImmersiveStatusBar() { }

    public Object getType() { return null; }
}
