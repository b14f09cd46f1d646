/** Stand-in for the share SDK's SwipeDetectorListView: a plain stand-in with the members its callers use. */
package com.taobao.share.core.contacts.ui;

public class SwipeDetectorListView extends android.widget.ListView {
    public SwipeDetectorListView(android.content.Context context) {
        super(context);
    }

    public SwipeDetectorListView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeDetectorListView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeListener(Object a0) { }
}
