/** Stand-in for the UC web-view kernel's EmbedViewConfig: a plain stand-in with the members its callers use. */
package com.uc.webview.export.extension;

public class EmbedViewConfig {
    public String mEmbedViewID;

    public int mHeight;

    /** The embed element's attributes ("id", "type" ...). */
    public java.util.HashMap<String, String> mObjectParam = new java.util.HashMap<>();

    public String mType;

    public int mWidth;
}
