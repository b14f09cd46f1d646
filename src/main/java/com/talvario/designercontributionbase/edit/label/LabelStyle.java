package com.talvario.designercontributionbase.edit.label;

/**
 * How a label is drawn: the drawable of its anchor.
 */
public class LabelStyle {
    public int resId;
}
