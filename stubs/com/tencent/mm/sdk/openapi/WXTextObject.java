/** Stand-in for the old WeChat open SDK's WXTextObject: a text payload. */
package com.tencent.mm.sdk.openapi;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
