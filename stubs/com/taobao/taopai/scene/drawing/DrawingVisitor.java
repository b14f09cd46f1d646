package com.taobao.taopai.scene.drawing;

/** Stand-in for the video engine's drawing visitor: one visit per drawing element type. */
public interface DrawingVisitor<R> {
    R visit(ContainerElement el);

    R visit(LineElement el);

    R visit(RectangleElement el);

    R visit(TextElement el);

    R visit(CircleElement el);
}
