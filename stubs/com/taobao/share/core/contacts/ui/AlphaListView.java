/** Stand-in for the share SDK's AlphaListView: a plain stand-in with the members its callers use. */
package com.taobao.share.core.contacts.ui;

public class AlphaListView extends android.view.View {
    public AlphaListView(android.content.Context context) {
        super(context);
    }

    public AlphaListView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaListView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setContext(Object a0) { }

    public void setContext(android.content.Context a0) { }

    public void setOnTouchingLetterChangedListener(Object a0) { }

    public interface OnTouchingLetterChangedListener {

    }
}
