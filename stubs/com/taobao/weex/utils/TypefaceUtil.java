/** Stand-in for the Weex renderer's TypefaceUtil: a plain stand-in with the members its callers use. */
package com.taobao.weex.utils;

public class TypefaceUtil {
    public static com.taobao.weex.utils.FontDO getFontDO(String a0) { return null; }
}
