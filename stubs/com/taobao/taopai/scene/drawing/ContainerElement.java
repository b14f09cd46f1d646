package com.taobao.taopai.scene.drawing;

/** Stand-in for the video engine's group drawing: child elements drawn together. */
public class ContainerElement extends Drawing {
    public static final String TYPE = "container";

    public Drawing[] elements = new Drawing[0];

    @Override
    public <R> R accept(DrawingVisitor<R> visitor) {
        return visitor.visit(this);
    }
}
