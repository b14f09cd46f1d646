/** Stand-in for the DinamicX renderer's IExposeFilterCallback: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.widget.recycler.expose.listener;

public class IExposeFilterCallback {
    public boolean isFiltered(int a0) { return false; }
}
