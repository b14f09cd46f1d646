package com.talvario.android.contribution.model;

import com.talvario.commonview.spinner.TPHSelectPop;

/**
 * A decoration style a contribution can be tagged with: its code (the id sent with the
 * contribution), its name, and whether the form has it selected; the style picker lists it.
 */
public class ContributionStyle implements TPHSelectPop.ISelectable {

    public String code;

    public String name;

    public boolean selected;

    public String getId() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
