/** Stand-in for the DinamicX renderer's IDXWebImageInterface: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.widget;

public class IDXWebImageInterface {
    public android.widget.ImageView a(android.content.Context a0) { return null; }

    public void b(android.widget.ImageView a0, String a1, com.taobao.android.dinamicx.widget.DXImageWidgetNode.ImageOption a2) { }

    public android.widget.ImageView buildView(android.content.Context a0) { return null; }

    public void setImage(android.widget.ImageView a0, String a1, com.taobao.android.dinamicx.widget.DXImageWidgetNode.ImageOption a2) { }
}
