/** Stand-in for the share SDK's TBShareLog: a plain stand-in with the members its callers use. */
package com.taobao.share.log;

public class TBShareLog {
    public static android.content.Context b(String a0, String a1) { return null; }
}
