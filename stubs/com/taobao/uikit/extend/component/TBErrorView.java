/** Stand-in for the uikit widget library's TBErrorView: a plain stand-in with the members its callers use. */
package com.taobao.uikit.extend.component;

public class TBErrorView extends android.widget.FrameLayout {
    public TBErrorView(android.content.Context context) {
        super(context);
    }

    public TBErrorView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public TBErrorView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setError(Object a0) { }

    public void setIcon(int a0) { }

    public void setIconUrl(String a0) { }

    public static class ButtonType {

    }
}
