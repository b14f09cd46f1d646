/** Stand-in for the DinamicX renderer's IExposeDistinctCallback: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.widget.recycler.expose.listener;

public class IExposeDistinctCallback {
    public String getDistinctKey(int a0) { return null; }
}
