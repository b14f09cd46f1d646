/** Stand-in for the uikit widget library's TBProgressBar: a plain stand-in with the members its callers use. */
package com.taobao.uikit.extend.component;

public class TBProgressBar extends android.view.View {
    public TBProgressBar(android.content.Context context) {
        super(context);
    }

    public TBProgressBar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public TBProgressBar(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean getProgress() { return false; }

    public void resetProgress() { }

    public void setCurrentProgress(int a0) { }
}
