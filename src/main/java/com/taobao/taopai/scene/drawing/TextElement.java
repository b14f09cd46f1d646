/*
 * A text drawing carrying its string and font settings; DrawingParser copies each field from the
 * JSON union, and DrawingValidator rejects a null value or non-positive fontSize.
 */
package com.taobao.taopai.scene.drawing;

import android.graphics.Paint;
import android.support.annotation.NonNull;

public class TextElement extends Drawing {

    public static final String TYPE = "text";

    @NonNull
    public String value;

    public String fontFamily;

    public FontStyle fontStyle = FontStyle.normal;

    public int fontWeight = 0;

    public float fontSize;

    @NonNull
    public Paint.Align align = Paint.Align.CENTER;

    @Override
    public <R> R accept(final DrawingVisitor<R> visitor) {
        return visitor.visit(this);
    }

}
