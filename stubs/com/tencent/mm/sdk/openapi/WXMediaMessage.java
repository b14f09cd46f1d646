/** Stand-in for the old WeChat open SDK's WXMediaMessage: a shared message (title, description, thumbnail, media object). */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
    /** The payload of a message: text, image or web page. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
