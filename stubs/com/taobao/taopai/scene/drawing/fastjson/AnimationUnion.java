package com.taobao.taopai.scene.drawing.fastjson;

import com.taobao.taopai.scene.drawing.Animation;
import com.taobao.taopai.scene.drawing.AnimationVisitor;

/**
 * Stand-in for the video engine's JSON form of an animation: any animation with its "type", which
 * DrawingParser turns into the concrete one.
 */
public final class AnimationUnion extends Animation {
    public String type;

    @Override
    public <R> R accept(AnimationVisitor<R> visitor) {
        throw new UnsupportedOperationException();
    }
}
