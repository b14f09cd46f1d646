package com.talvario.designercontributionbase.edit.data;

/**
 * A label's text and where it sits: posX and posY are fractions of the image's width and height.
 */
public class Label {
    public String text;
    public String subText;
    public String priceText;
    public String tagText;
    public double posX;
    public double posY;
    public int direction;
}
