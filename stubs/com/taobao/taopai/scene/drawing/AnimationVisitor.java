package com.taobao.taopai.scene.drawing;

/** Stand-in for the video engine's animation visitor: one visit per animation type. */
public interface AnimationVisitor<R> {
    R visit(InterpolatedAnimation animation);
}
