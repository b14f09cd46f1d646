/** Stand-in for the share SDK's WeexBizView: a plain stand-in with the members its callers use. */
package com.taobao.share.ui.engine.weex;

public class WeexBizView extends android.widget.FrameLayout {
    public WeexBizView(android.content.Context context) {
        super(context);
    }

    public WeexBizView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public WeexBizView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void clear() { }

    public void init(Object a0) { }

    public void render(String a0, java.util.Map a1) { }

    public static class ViewActionListener {
        public void onError(String a0, java.util.Map<String, String> a1) { }

        public void onRendered(com.taobao.share.ui.engine.weex.WeexBizView a0) { }

        public void onViewAttached(com.taobao.share.ui.engine.weex.WeexBizView a0, android.view.View a1) { }
    }
}
