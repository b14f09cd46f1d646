/** Stand-in for the share SDK's ImageTools: a plain stand-in with the members its callers use. */
package com.taobao.share.core.tools;

public class ImageTools {
    public static com.taobao.share.globalmodel.TBShareContent a;
}
