/** Stand-in for the Phenix image library's TBNetwork4Phenix: a plain stand-in with the members its callers use. */
package com.taobao.phenix.compat;

public class TBNetwork4Phenix {
    public static void setupHttpLoader(android.app.Application a0) { }
}
