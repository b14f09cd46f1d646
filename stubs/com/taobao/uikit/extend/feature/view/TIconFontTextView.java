/** Stand-in for the uikit widget library's TIconFontTextView: a plain stand-in with the members its callers use. */
package com.taobao.uikit.extend.feature.view;

public class TIconFontTextView extends android.widget.TextView {
    public TIconFontTextView(android.content.Context context) {
        super(context);
    }

    public TIconFontTextView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public TIconFontTextView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
