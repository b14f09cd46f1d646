/** Stand-in for the DinamicX renderer's DXTemplateItem: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.template.download;

public class DXTemplateItem {
    public String a;

    public String name;

    public String templateUrl;

    public long version;

    /** name and version, which tell one template from another. */
    public String getIdentifier() {
        return name + "_" + version;
    }
}
