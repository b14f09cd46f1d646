/*
 * A circle drawing with a radius, dispatched to the visitor's circle overload.
 */
package com.taobao.taopai.scene.drawing;

public class CircleElement extends Drawing {

    public static final String TYPE = "circle";

    public float radius;

    @Override
    public <R> R accept(final DrawingVisitor<R> visitor) {
        return visitor.visit(this);
    }

}
