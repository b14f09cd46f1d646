/** Stand-in for the host app framework's TBDialog: a plain stand-in with the members its callers use. */
package com.taobao.tao.util;

public class TBDialog {
    public TBDialog(Object a0, int a1, String a2, Object a3, android.view.View a4, boolean a5) {
    }

    public void dismiss() { }

    public void setNegativeButton(Object a0) { }

    public void setPositiveButton(Object a0) { }

    public void show() { }
}
