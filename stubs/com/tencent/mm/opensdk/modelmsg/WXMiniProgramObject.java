/** Stand-in for the WeChat open SDK's WXMiniProgramObject: a mini program page to share, with a web page for old clients. */
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public static final int MINIPTOGRAM_TYPE_RELEASE = 0;
    public static final int MINIPROGRAM_TYPE_PREVIEW = 2;

    public String webpageUrl;
    public String userName;
    public String path;
    public int miniprogramType = MINIPTOGRAM_TYPE_RELEASE;
}
