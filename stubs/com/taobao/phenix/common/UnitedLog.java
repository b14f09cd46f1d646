/** Stand-in for the Phenix image library's UnitedLog: a plain stand-in with the members its callers use. */
package com.taobao.phenix.common;

public class UnitedLog {
    public static void setMinLevel(int a0) { }
}
