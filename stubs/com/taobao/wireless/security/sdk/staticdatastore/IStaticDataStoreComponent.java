/** Stand-in for the security-guard SDK's IStaticDataStoreComponent: the app key stored at an index. */
package com.taobao.wireless.security.sdk.staticdatastore;

public interface IStaticDataStoreComponent {
    String getAppKeyByIndex(int index);
}
