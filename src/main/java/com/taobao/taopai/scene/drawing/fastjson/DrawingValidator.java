/*
 * Walks parsed drawings and throws IllegalArgumentException at the first invalid one; containers
 * recurse through AbstractVisitor. Element visits do not walk animation lists or masks, so the
 * animation checks run only when an animation is itself accepted with this visitor.
 */
package com.taobao.taopai.scene.drawing.fastjson;

import com.taobao.taopai.scene.drawing.Animation;
import com.taobao.taopai.scene.drawing.CircleElement;
import com.taobao.taopai.scene.drawing.Drawing;
import com.taobao.taopai.scene.drawing.InterpolatedAnimation;
import com.taobao.taopai.scene.drawing.TextElement;
import com.taobao.taopai.scene.drawing.impl.AbstractVisitor;

public class DrawingValidator extends AbstractVisitor<Void, Void> {

    public void validate(final Drawing[] elements) throws IllegalArgumentException {
        for (Drawing el : elements) {
            el.accept(this);
        }
    }

    // drawing element

    @Override
    public Void visit(final TextElement el) {
        if (null == el.value) {
            throw new IllegalArgumentException("TextElement: missing text");
        }
        // Zero is rejected too, so a fontSize left out of the JSON (default 0) fails here.
        if (el.fontSize <= 0) {
            throw new IllegalArgumentException("TextElement: fontSize <= 0");
        }
        return null;
    }

    @Override
    public Void visit(final CircleElement el) {
        return null;
    }

    // animation

    private void validate(final Animation circle) throws IllegalArgumentException {
        // time and value are read without null checks, relying on the parser's empty-array
        // substitution; equal lengths let DrawingCompiler pair time[i] with value[i] as keyframes.
        if (null == circle.key) {
            throw new IllegalArgumentException("animation key is null");
        }
        if (circle.time.length != circle.value.length) {
            throw new IllegalArgumentException("key info length mismatch");
        }
    }

    @Override
    public Void visit(final InterpolatedAnimation el) {
        validate(el);
        return null;
    }
}
