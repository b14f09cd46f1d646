/** Stand-in for the old WeChat open SDK's WXWebpageObject: a web page payload. */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
