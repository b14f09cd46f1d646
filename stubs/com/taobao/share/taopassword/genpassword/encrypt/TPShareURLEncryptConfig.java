/** Stand-in for the share SDK's TPShareURLEncryptConfig: a plain stand-in with the members its callers use. */
package com.taobao.share.taopassword.genpassword.encrypt;

public class TPShareURLEncryptConfig {
    public static void b(boolean a0) { }
}
