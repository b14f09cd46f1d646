/** Stand-in for the UC web-view kernel's IEmbedView: a plain stand-in with the members its callers use. */
package com.uc.webview.export.extension;

public interface IEmbedView {
    default android.graphics.Bitmap getSnapShot() { return null; }

    default android.view.View getView() { return null; }
}
