/** Stand-in for the share SDK's DensityUtil: a plain stand-in with the members its callers use. */
package com.taobao.share.core.tools;

public class DensityUtil {
    public static com.taobao.share.globalmodel.TBShareContent a(Object a0, float a1) { return null; }

    public static com.taobao.share.globalmodel.TBShareContent a(android.content.Context a0, float a1) { return null; }

    public static int dip2px(android.content.Context a0, float a1) { return 0; }
}
