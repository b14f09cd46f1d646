/*
 * Per-config record persisted as JSON by ResourceCountHelper, keyed by configName.
 */
package com.talvario.android.designerbusiness.resource.resourcecount;

/**
 * 本地存储展示次数的
 */
public class ResourceCountConfigEntry {
    public String configName;
    public int showCount;
    public long lastShownTime;
    public boolean clicked;
}
