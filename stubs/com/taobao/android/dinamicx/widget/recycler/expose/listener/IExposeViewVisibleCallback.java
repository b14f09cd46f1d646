/** Stand-in for the DinamicX renderer's IExposeViewVisibleCallback: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.widget.recycler.expose.listener;

public class IExposeViewVisibleCallback {
    public float getVisibleRatio() { return 0f; }
}
