/** Stand-in for the DinamicX renderer's IExposeCallback: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.widget.recycler.expose.listener;

public class IExposeCallback {
    public void onExpose(int a0) { }
}
