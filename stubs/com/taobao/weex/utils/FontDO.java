/** Stand-in for the Weex renderer's FontDO: a plain stand-in with the members its callers use. */
package com.taobao.weex.utils;

public class FontDO {
    public android.graphics.Typeface getTypeface() { return null; }
}
