package com.talvario.designermywork.data;

import java.util.List;

/**
 * One statistics card: its title, subtitle, icon and the entries shown in its grid.
 */
public class StatisticsCut {

    private String title;
    private String subtitle;
    private String icon;
    private List<StatisticsEntry> entries;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<StatisticsEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<StatisticsEntry> entries) {
        this.entries = entries;
    }
}
