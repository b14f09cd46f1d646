/** Stand-in for the DinamicX renderer's CLipRadiusHandler: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.view;

public class CLipRadiusHandler {
    public void setRadius(android.view.View a0, int a1) { }
}
