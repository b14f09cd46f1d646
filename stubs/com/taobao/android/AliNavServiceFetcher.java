/** Stand-in for the adapter library's AliNavServiceFetcher: c gives the navigation service (the app's Nav). */
package com.taobao.android;

public class AliNavServiceFetcher {
    private static final AliNavServiceInterface SERVICE = new AliNavServiceInterface();

    public static AliNavServiceInterface c() {
        return SERVICE;
    }
}
