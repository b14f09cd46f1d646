/** Stand-in for the uikit widget library's TBActionView: a plain stand-in with the members its callers use. */
package com.taobao.uikit.actionbar;

public class TBActionView extends android.widget.FrameLayout {
    public TBActionView(android.content.Context context) {
        super(context);
    }

    public TBActionView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public TBActionView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIconColor(int a0) { }
}
