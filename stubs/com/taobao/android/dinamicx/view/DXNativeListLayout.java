/** Stand-in for the DinamicX renderer's DXNativeListLayout: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.view;

public class DXNativeListLayout extends android.widget.FrameLayout {
    public DXNativeListLayout(android.content.Context context) {
        super(context);
    }

    public DXNativeListLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public DXNativeListLayout(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
