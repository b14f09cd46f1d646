/** Stand-in for the share SDK's IShareGenerateShortUrlCallBack: a plain stand-in with the members its callers use. */
package com.taobao.share.aidl;

public class IShareGenerateShortUrlCallBack {
    public static class Stub {
        public void callBack(String a0) { }
    }
}
