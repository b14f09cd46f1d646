/** Stand-in for the DinamicX renderer's DXNativeTextView: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.view;

public class DXNativeTextView extends android.widget.TextView {
    public DXNativeTextView(android.content.Context context) {
        super(context);
    }

    public DXNativeTextView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public DXNativeTextView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
