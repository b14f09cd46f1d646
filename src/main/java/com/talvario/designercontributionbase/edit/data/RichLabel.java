package com.talvario.designercontributionbase.edit.data;

/**
 * A label on an image together with the goods it points to (null for a plain label).
 */
public class RichLabel {
    public Label label = new Label();
    public Object goods;
}
