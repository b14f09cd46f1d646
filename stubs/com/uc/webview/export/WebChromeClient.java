/** Stand-in for the UC web-view kernel's WebChromeClient: progress, title and JS dialogs of a UC WebView. */
package com.uc.webview.export;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    /** A console message of the page; true when handled. */
    public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
        return false;
    }
}
