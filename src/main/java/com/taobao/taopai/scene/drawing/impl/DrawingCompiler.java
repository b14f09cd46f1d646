/*
 * Builds a DrawingDocument pairing the drawings with Android ObjectAnimators made from their
 * animations. compile clears the shared animators list and walks each root; every element visit
 * calls visit0, which turns each animation into an animator aimed at that element and then visits
 * the mask, so masks and container children add animators too. Because the list is instance state
 * cleared at each compile, one instance should run one compile at a time.
 */
package com.taobao.taopai.scene.drawing.impl;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.taobao.taopai.scene.drawing.Animation;
import com.taobao.taopai.scene.drawing.CircleElement;
import com.taobao.taopai.scene.drawing.ContainerElement;
import com.taobao.taopai.scene.drawing.Drawing;
import com.taobao.taopai.scene.drawing.InterpolatedAnimation;
import com.taobao.taopai.scene.drawing.LineElement;
import com.taobao.taopai.scene.drawing.RectangleElement;
import com.taobao.taopai.scene.drawing.TextElement;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class DrawingCompiler extends AbstractVisitor<Void, ValueAnimator> {

    private final ArrayList<ValueAnimator> animators = new ArrayList<>();

    public DrawingDocument compile(final Drawing[] elements) throws IllegalArgumentException {
        animators.clear();

        for (Drawing el : elements) {
            el.accept(this);
        }

        final ValueAnimator[] animatorArray = animators.toArray(new ValueAnimator[0]);
        return new DrawingDocument(elements, animatorArray);
    }

    private void visit0(final Drawing el) {
        if (null != el.animation) {
            for (Animation item : el.animation) {
                // The animation dispatches back to visit(InterpolatedAnimation), which returns a
                // new animator; setTarget makes this drawing the object whose key property is
                // animated.
                ValueAnimator animator = item.accept(this);
                animator.setTarget(el);
                animators.add(animator);
            }
        }
        if (null != el.mask) {
            el.mask.accept(this);
        }
    }

    @Override
    public Void visit(final ContainerElement el) {
        visit0(el);
        return super.visit(el);
    }

    @Override
    public Void visit(final LineElement el) {
        visit0(el);
        return null;
    }

    @Override
    public Void visit(final RectangleElement el) {
        visit0(el);
        return null;
    }

    @Override
    public Void visit(final TextElement el) {
        visit0(el);
        return null;
    }

    @Override
    public Void visit(final CircleElement el) {
        visit0(el);
        return null;
    }

    @Override
    public ValueAnimator visit(final InterpolatedAnimation animation) {
        final PropertyValuesHolder pvh = createPropertyValuesHolder(animation);

        final ObjectAnimator anim = new ObjectAnimator();
        // Duration is one second whatever the keyframe times; Keyframe times are fractions of that
        // duration.
        anim.setDuration(TimeUnit.SECONDS.toMillis(1));
        anim.setInterpolator(new LinearInterpolator());
        anim.setValues(pvh);

        return anim;
    }

    static PropertyValuesHolder createPropertyValuesHolder(final InterpolatedAnimation animation) {
        final float[] time = animation.time;
        final float[] value = animation.value;

        // When the last time is not 1, a copy of the last value is appended at fraction 1 to hold
        // it until the end, e.g. times [0, 0.5] and values [0, 1] give keyframes (0,0), (0.5,1),
        // (1,1); an empty time array throws ArrayIndexOutOfBoundsException here.
        final boolean fixLast = (time[time.length - 1] != 1);

        final Keyframe[] kf = new Keyframe[time.length + (fixLast ? 1 : 0)];
        for (int i = 0; i < time.length; ++i) {
            kf[i] = Keyframe.ofFloat(time[i], value[i]);
        }
        if (fixLast) {
            kf[time.length] = Keyframe.ofFloat(1, value[time.length - 1]);
        }

        return PropertyValuesHolder.ofKeyframe(animation.key, kf);
    }

}
