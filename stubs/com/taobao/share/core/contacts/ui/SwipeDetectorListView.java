/** Stand-in for the share SDK's SwipeDetectorListView: a list that hands its touches to a swipe listener first. */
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

    public void setSwipeListener(android.view.View.OnTouchListener listener) {
        setOnTouchListener(listener);
    }
}
