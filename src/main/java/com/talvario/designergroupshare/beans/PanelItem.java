/*
 * Describes one entry in a share panel: its type, channel id, icon, display name and a mutable
 * priority that defaults to 101. Sorting with compareTo puts higher priorities first. Equality and
 * hashing use only type, icon and name, so two entries with different ids or priorities can still
 * be equal.
 */
package com.talvario.designergroupshare.beans;

import java.io.Serializable;
import java.util.Objects;

/**
 * 面板元素
 */
public class PanelItem implements Serializable, Comparable<PanelItem> {
    /**
     * 面板元素的优先级(优先级高的在内容面板的靠前的位置)
     */
    private int priority = 101;
    private final PanelItemType panelItemType;
    private final String id;
    private final String icon;
    private final String name;

    public PanelItem(PanelItemType panelItemType, String id, String icon, String name, int priority) {
        this.panelItemType = panelItemType;
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.priority = priority;
    }

    /**
     * Leaves priority at its field default of 101.
     */
    public PanelItem(PanelItemType panelItemType, String id, String icon, String name) {
        this.panelItemType = panelItemType;
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    /**
     * Ignores id and priority, so an entry built with another id but the same type, icon and name
     * compares equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || PanelItem.class != other.getClass()) {
            return false;
        }
        PanelItem panelItem = (PanelItem) other;
        return panelItemType == panelItem.panelItemType &&
                Objects.equals(icon, panelItem.icon) &&
                Objects.equals(name, panelItem.name);
    }

    /**
     * Hashes the same three fields that equals compares, so equal items land in the same hash
     * bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(panelItemType, icon, name);
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public PanelItemType getPanelItemType() {
        return panelItemType;
    }

    /**
     * Subtracts this priority from the other one, giving descending order: this=200, other=101
     * gives 101-200=-99, so this sorts first.
     */
    @Override
    public int compareTo(PanelItem other) {
        return other.priority - this.priority;
    }
}
