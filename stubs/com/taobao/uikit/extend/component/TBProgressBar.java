/** Stand-in for the uikit widget library's TBProgressBar: the page-load progress bar; it keeps the progress it is given. */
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

    private int progress;

    /** The page-load progress shown, 0 to 100. */
    public int getProgress() { return progress; }

    public void resetProgress() { progress = 0; }

    public void setCurrentProgress(int a0) { progress = Math.max(0, Math.min(100, a0)); }
}
