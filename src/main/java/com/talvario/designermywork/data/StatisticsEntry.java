package com.talvario.designermywork.data;

import java.util.List;

/**
 * One cell of a statistics card. Type 1 is a count, type 2 an amount of money. A cell with sub
 * entries shows those instead of its own label and value.
 */
public class StatisticsEntry {

    private int type;
    private String label;
    private String value;
    private List<SubEntry> subEntries;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<SubEntry> getSubEntries() {
        return subEntries;
    }

    public void setSubEntries(List<SubEntry> subEntries) {
        this.subEntries = subEntries;
    }

    /**
     * A labelled value with the colour of its bullet.
     */
    public static class SubEntry {

        private final String label;
        private final int color;
        private String value = "-";

        public SubEntry(String label, int color) {
            this.label = label;
            this.color = color;
        }

        public String getLabel() {
            return label;
        }

        public int getColor() {
            return color;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
