/*
 * A line drawing from the inherited x, y to toX, toY, lineWidth wide.
 */
package com.taobao.taopai.scene.drawing;

public class LineElement extends Drawing {

    public static final String TYPE = "line";

    public float toX, toY;

    public float lineWidth;

    @Override
    public <R> R accept(final DrawingVisitor<R> visitor) {
        return visitor.visit(this);
    }

}
