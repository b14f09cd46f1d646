/** Stand-in for the Phenix image library's PhenixInitializer: a plain stand-in with the members its callers use. */
package com.taobao.phenix.compat;

public class PhenixInitializer {
    public void init(android.app.Application a0, java.util.HashMap a1) { }

    public static void initBuild(android.app.Application a0) { }
}
