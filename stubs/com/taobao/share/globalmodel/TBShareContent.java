/** Stand-in for the share SDK's TBShareContent: a plain stand-in with the members its callers use. */
package com.taobao.share.globalmodel;

public class TBShareContent {
    public Object originUTArgs() { return null; }

    public String businessId;

    public String description;

    public java.util.Map<String, String> extraParams;

    public String imageUrl;

    public java.util.Map templateParams;

    public String title;

    public String url;
}
