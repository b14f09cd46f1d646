package com.taobao.taopai.scene.drawing;

/** Stand-in for the video engine's keyframe animation, interpolated between its keyframes. */
public class InterpolatedAnimation extends Animation {
    @Override
    public <R> R accept(AnimationVisitor<R> visitor) {
        return visitor.visit(this);
    }
}
