/** Stand-in for the DinamicX renderer's IExposeStayCallback: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.widget.recycler.expose.listener;

public class IExposeStayCallback {
    public void onStay(int a0, long a1) { }
}
