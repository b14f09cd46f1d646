/** Stand-in for the DinamicX renderer's DXNativeFrameLayout: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.view;

public class DXNativeFrameLayout extends android.widget.FrameLayout {
    public DXNativeFrameLayout(android.content.Context context) {
        super(context);
    }

    public DXNativeFrameLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public DXNativeFrameLayout(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void attachViewToParent(android.view.View a0, int a1, android.view.ViewGroup.LayoutParams a2) { }

    protected void onSizeChanged(int a0, int a1, int a2, int a3) { }
}
