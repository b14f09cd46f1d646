/** Stand-in for the UC web-view kernel's WebBackForwardList: wraps Android's history list. */
package com.uc.webview.export;

public class WebBackForwardList {
    private final android.webkit.WebBackForwardList core;

    public WebBackForwardList(android.webkit.WebBackForwardList core) {
        this.core = core;
    }

    public int getCurrentIndex() {
        return core == null ? -1 : core.getCurrentIndex();
    }

    public WebHistoryItem getItemAtIndex(int index) {
        android.webkit.WebHistoryItem item = core == null ? null : core.getItemAtIndex(index);
        return item == null ? null : new WebHistoryItem(item);
    }

    public WebHistoryItem getCurrentItem() {
        android.webkit.WebHistoryItem item = core == null ? null : core.getCurrentItem();
        return item == null ? null : new WebHistoryItem(item);
    }

    public int getSize() {
        return core == null ? 0 : core.getSize();
    }
}
