/*
 * Holds one share panel entry (its kind, id, icon and label) plus a sort priority, and is
 * serializable so it can be passed whole. Two items are equal when their type, icon and name
 * match. Items sort with the highest priority first.
 */
package com.talvario.designergroupshare.bean;

import java.io.Serializable;
import java.util.Objects;

public class PanelItem implements Serializable, Comparable<PanelItem> {

    // 面板 icon 类型
    public PanelItemType panelItemType;
    /**
     * Channel or operation id. DesignerShareFactory uses it to look up the share handler and the
     * scene rules. It is not part of equals or hashCode.
     */
    public String id;
    // 面板图标 id
    public String icon;
    // 面板名称
    public String name;
    // 优先级，值越大优先级越大
    public int priority = 5;

    public PanelItem(PanelItemType panelItemType, String id, String icon, String name) {
        this.panelItemType = panelItemType;
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    /**
     * Works like the four-argument constructor but replaces the default priority of 5.
     */
    public PanelItem(PanelItemType panelItemType, String id, String icon, String name, int priority) {
        this.panelItemType = panelItemType;
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.priority = priority;
    }

    public PanelItemType getPanelItemType() {
        return panelItemType;
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }


    /**
     * Ignores id and priority, so two items with different ids but the same type, icon and name
     * are equal. Comparing getClass rather than using instanceof keeps subclass instances unequal
     * to plain items.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PanelItem.class != o.getClass()) return false;
        PanelItem panelItem = (PanelItem) o;
        return panelItemType == panelItem.panelItemType &&
                Objects.equals(icon, panelItem.icon) &&
                Objects.equals(name, panelItem.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal items share a hash.
        return Objects.hash(panelItemType, icon, name);
    }

    @Override
    public int compareTo(PanelItem o) {
        // Sorts by descending priority. With this item at 5 and o at 8 the result is 3, so this
        // item sorts after o. Items of equal priority compare as 0 even when equals is false.
        return o.priority - priority;
    }


}
