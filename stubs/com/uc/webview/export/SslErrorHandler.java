/** Stand-in for the UC web-view kernel's SslErrorHandler: proceeds or cancels through Android's handler. */
package com.uc.webview.export;

public class SslErrorHandler {
    private final android.webkit.SslErrorHandler core;

    public SslErrorHandler(android.webkit.SslErrorHandler core) {
        this.core = core;
    }

    public void proceed() {
        if (core != null) core.proceed();
    }

    public void cancel() {
        if (core != null) core.cancel();
    }
}
