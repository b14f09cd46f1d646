/**
 * Stand-in for the DinamicX renderer's WaterfallLayout widget: only whether its list has reached
 * the top or the bottom, as its layout manager reports it.
 */
package com.taobao.android.dinamicx.widget.recycler;

public class WaterfallLayout {
    private boolean scrolledToTop;
    private boolean scrolledToBottom;

    public void setScrolledToTop(boolean scrolledToTop) {
        this.scrolledToTop = scrolledToTop;
    }

    public void setScrolledToBottom(boolean scrolledToBottom) {
        this.scrolledToBottom = scrolledToBottom;
    }

    public boolean isScrolledToTop() {
        return scrolledToTop;
    }

    public boolean isScrolledToBottom() {
        return scrolledToBottom;
    }
}
