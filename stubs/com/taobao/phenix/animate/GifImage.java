/** Stand-in for the Phenix image library's GifImage: a plain stand-in with the members its callers use. */
package com.taobao.phenix.animate;

public class GifImage {
    public static Object isSupported() { return null; }
}
