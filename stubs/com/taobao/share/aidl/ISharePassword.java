/** Stand-in for the share SDK's ISharePassword: a plain stand-in with the members its callers use. */
package com.taobao.share.aidl;

public class ISharePassword {
    public void putPassworToHistory(String a0, String a1) { }
}
