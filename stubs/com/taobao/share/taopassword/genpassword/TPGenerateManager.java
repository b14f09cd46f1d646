/** Stand-in for the share SDK's TPGenerateManager: a plain stand-in with the members its callers use. */
package com.taobao.share.taopassword.genpassword;

public class TPGenerateManager {
    public static java.util.Map<String,String> j() { return null; }
}
