/** Stand-in for the UC web-view kernel's WebHistoryItem: one history entry, from Android's. */
package com.uc.webview.export;

public class WebHistoryItem {
    private final android.webkit.WebHistoryItem core;

    public WebHistoryItem(android.webkit.WebHistoryItem core) {
        this.core = core;
    }

    public String getUrl() {
        return core.getUrl();
    }

    public String getOriginalUrl() {
        return core.getOriginalUrl();
    }

    public String getTitle() {
        return core.getTitle();
    }
}
