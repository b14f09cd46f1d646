/** Stand-in for the share SDK's TPShareContent: a plain stand-in with the members its callers use. */
package com.taobao.share.taopassword.genpassword.model;

public class TPShareContent {
    public CharSequence c;

    public String d;

    public String e;

    public String f;

    public java.util.Map<String,String> j;
}
