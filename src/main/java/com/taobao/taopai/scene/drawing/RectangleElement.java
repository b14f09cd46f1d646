/*
 * A rectangle drawing sized by width and height, dispatched to its visitor overload.
 */
package com.taobao.taopai.scene.drawing;

public class RectangleElement extends Drawing {

    public static final String TYPE = "rect";

    public float width, height;

    @Override
    public <R> R accept(final DrawingVisitor<R> visitor) {
        return visitor.visit(this);
    }

}
