/** Stand-in for the UC web-view kernel's EmbedViewConfig: a plain stand-in with the members its callers use. */
package com.uc.webview.export.extension;

public class EmbedViewConfig {
    public String mEmbedViewID;

    public String mHeight;

    public String mObjectParam;

    public String mType;

    public String mWidth;
}
