/** Stand-in for the DinamicX renderer's DXRootView: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx;

public class DXRootView extends android.widget.FrameLayout {
    public DXRootView(android.content.Context context) {
        super(context);
    }

    public DXRootView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public DXRootView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getPosition() { return 0; }
}
