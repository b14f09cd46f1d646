/*
 * Holds a pop key's last show time, its show count and an enabled flag.
 */
package com.talvario.designerresource.popdialog.oppop.bean;

public class PopCountConfigEntry {
    public String popKey;
    public long lastShowTime;
    public int showCount;
    public boolean enabled;
}
