/** Stand-in for the Phenix image library's Alivfs4Phenix: a plain stand-in with the members its callers use. */
package com.taobao.phenix.compat;

public class Alivfs4Phenix {
    public static void setupDiskCache() { }
}
