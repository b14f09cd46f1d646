/** Stand-in for the security-guard SDK's IStaticDataEncryptComponent: decrypts a value with a key of the device's key image. */
package com.taobao.wireless.security.sdk.staticdataencrypt;

public interface IStaticDataEncryptComponent {
    String staticSafeDecrypt(int mode, String key, String data);
}
