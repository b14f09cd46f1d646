package com.talvario.android.contribution.model;

/**
 * A decoration style a contribution can be tagged with: its code (the id sent with the
 * contribution), its name, and whether the form has it selected.
 */
public class ContributionStyle {

    public String code;

    public String name;

    public boolean selected;

    public String getId() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
