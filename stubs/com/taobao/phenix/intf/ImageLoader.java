/** Stand-in for the Phenix image library's ImageLoader: a plain stand-in with the members its callers use. */
package com.taobao.phenix.intf;

public class ImageLoader {
    public static Object instance() { return null; }
}
