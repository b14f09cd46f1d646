/** Stand-in for the share SDK's TPOutputData: a plain stand-in with the members its callers use. */
package com.taobao.share.taopassword.busniess.model;

public class TPOutputData {
    public String a;

    public String b;

    public String e;
}
