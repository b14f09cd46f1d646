/*
 * Per-config show count, last show time and click flag, stored as JSON.
 */
package com.talvario.designerresource.resource.resourcecount;

public class ResourceCountConfigEntry {

    public String configName;
    public boolean clicked;
    public int showCount;
    public long lastShowTime;

}
