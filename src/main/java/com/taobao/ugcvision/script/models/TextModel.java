/*
 * Describes a text element with font, content, style, colour string and font size;
 * getAdaptedFontSize passes the size through DimensionAdapter.adapt.
 */
package com.taobao.ugcvision.script.models;

import java.io.Serializable;

import tb.DimensionAdapter;

public class TextModel extends VisualBaseModel implements Serializable{
    public String font;

    public String fontName;

    public String content;

    public String style;

    public int fontSize;

    public String textColor;

    public int getAdaptedFontSize() {
        return DimensionAdapter.adapt(fontSize);
    }
}
