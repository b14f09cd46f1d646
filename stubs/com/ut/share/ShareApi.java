/** Stand-in for the share SDK's ShareApi: a plain stand-in with the members its callers use. */
package com.ut.share;

public class ShareApi {
    public static Object getInstance() { return null; }
}
