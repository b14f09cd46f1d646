package com.talvario.designercontributionbase.edit.label;

/**
 * A label as shown on the image: its text, where it sits (posX, posY are fractions of the image's
 * width and height) and which way it points. tag finds the label's view.
 */
public class LabelData {
    public Object tag;
    public String displayName;
    public String subDisplayName;
    public String icon;
    public LabelStyle style;
    public double posX;
    public double posY;
    public int direction;
    public int labelType;

    public LabelData(Object tag, String displayName) {
        this.tag = tag;
        this.displayName = displayName;
    }
}
