/** Stand-in for the DinamicX renderer's DXNativeLinearLayout: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.view;

public class DXNativeLinearLayout extends android.widget.LinearLayout {
    public DXNativeLinearLayout(android.content.Context context) {
        super(context);
    }

    public DXNativeLinearLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public DXNativeLinearLayout(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public com.taobao.android.dinamicx.view.CLipRadiusHandler getCLipRadiusHandler() { return null; }

    public void setClipRadiusHandler(Object a0) { }
}
