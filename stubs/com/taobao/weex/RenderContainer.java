/** Stand-in for the Weex renderer's RenderContainer: a plain stand-in with the members its callers use. */
package com.taobao.weex;

public class RenderContainer extends android.widget.FrameLayout {
    public RenderContainer(android.content.Context context) {
        super(context);
    }

    public RenderContainer(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public RenderContainer(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
