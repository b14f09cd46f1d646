/** Stand-in for the old WeChat open SDK's WXImageObject: an image payload, from a local path or a URL. */
package com.tencent.mm.sdk.openapi;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;
    public String imageUrl;

    public void setImagePath(String path) {
        this.imagePath = path;
    }
}
