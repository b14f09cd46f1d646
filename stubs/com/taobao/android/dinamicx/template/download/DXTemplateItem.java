/** Stand-in for the DinamicX renderer's DXTemplateItem: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.template.download;

public class DXTemplateItem {
    public String a;

    public String name;

    public String templateUrl;

    public long version;
}
