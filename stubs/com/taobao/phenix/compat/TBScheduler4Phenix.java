/** Stand-in for the Phenix image library's TBScheduler4Phenix: a plain stand-in with the members its callers use. */
package com.taobao.phenix.compat;

public class TBScheduler4Phenix {
    public static void c(boolean a0, boolean a1) { }

    public static void setupScheduler(boolean a0, boolean a1) { }
}
