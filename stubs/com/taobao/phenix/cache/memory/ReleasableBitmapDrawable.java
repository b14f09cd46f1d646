/** Stand-in for the Phenix image library's ReleasableBitmapDrawable: a plain stand-in with the members its callers use. */
package com.taobao.phenix.cache.memory;

public class ReleasableBitmapDrawable {
}
