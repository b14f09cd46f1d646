/** Stand-in for the UC web-view kernel's IEmbedViewContainer: a plain stand-in with the members its callers use. */
package com.uc.webview.export.extension;

public class IEmbedViewContainer {
    public void setOnParamChangedListener(Object a0) { }

    public void setOnStateChangedListener(Object a0) { }

    public void setOnVisibilityChangedListener(Object a0) { }

    public static class OnParamChangedListener {
        public void onParamChanged(String[] a0, String[] a1) { }
    }

    public static class OnStateChangedListener {
        public void onAttachedToWebView() { }

        public void onDestroy() { }

        public void onDetachedFromWebView() { }
    }

    public static class OnVisibilityChangedListener {
        public void onVisibilityChanged(int a0) { }
    }
}
