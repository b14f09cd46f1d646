package com.taobao.taopai.scene.drawing.fastjson;

import android.graphics.Paint;

import com.taobao.taopai.scene.drawing.Drawing;
import com.taobao.taopai.scene.drawing.DrawingVisitor;
import com.taobao.taopai.scene.drawing.FontStyle;

/**
 * A DrawingElement or AnimationElement is not useful until its content(type) is known. DrawingElementUnion is a union
 * structure capable to hold any of the drawing elements or animation drawing_element with a separate JSON parser.
 */
public final class DrawingElementUnion extends Drawing {

    /**
     * Selects which concrete element DrawingParser builds. An unknown value makes parsing throw.
     */
    public String type;

    // drawing

    public float width, height;

    public float radius;

    public float lineWidth;

    public float toX, toY;

    public DrawingElementUnion[] elements;

    // text

    public String fontFamily;

    public FontStyle fontStyle = FontStyle.normal;

    public int fontWeight = 0;

    public float fontSize;

    public Paint.Align align = Paint.Align.CENTER;

    public String value;

    // accessor

    public DrawingElementUnion getMask() {
        // The cast only holds if the mask was filled with a union instance; anything else throws
        // ClassCastException.
        return (DrawingElementUnion)mask;
    }

    public AnimationUnion[] getAnimation() {
        return (AnimationUnion[])animation;
    }

    /**
     * Visitors are meant to run on the concrete elements DrawingParser builds. Calling this always
     * throws.
     */
    @Override
    public <R> R accept(DrawingVisitor<R> visitor) {
        // must not come here
        throw new UnsupportedOperationException();
    }

}
